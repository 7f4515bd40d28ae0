package com.QuaroLia.ForestPro.models

/**
 * Declares an empty class with no members or behaviour.
 */
class Score
