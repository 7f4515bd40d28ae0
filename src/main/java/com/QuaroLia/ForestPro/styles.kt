/*
 * Style names used as Skin keys, where invoke() returns the constant name, such as dark.
 */
package com.QuaroLia.ForestPro

enum class styles {
    dark,
    light,
    large,
    locked;

    operator fun invoke() = toString()
}
