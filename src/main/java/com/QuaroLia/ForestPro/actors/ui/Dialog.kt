package com.QuaroLia.ForestPro.actors.ui

class Dialog
