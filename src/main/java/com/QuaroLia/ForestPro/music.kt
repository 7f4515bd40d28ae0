/*
 * Music tracks, where invoke() builds a path such as sound/forest_0.mp3.
 */
package com.QuaroLia.ForestPro

enum class music(val ext: String) {
    forest_0("mp3"),
    forest_1("mp3"),
    melody("mp3");

    operator fun invoke() = "sound/$this.$ext"
}
