/*
 * Tree skin names, where invoke() returns the constant name, such as left_day.
 */
package com.QuaroLia.ForestPro

enum class TreeSkin {
    left_day,
    left_dark,
    right_day,
    right_dark,
    center_day,
    center_dark;

    operator fun invoke() = toString()
}
