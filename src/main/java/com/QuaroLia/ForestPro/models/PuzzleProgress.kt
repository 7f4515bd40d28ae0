package com.QuaroLia.ForestPro.models

class PuzzleProgress(val opened: Int,
                     val total: Int,
                     val level: Int)
