/*
 * Sound effects, each with its own file extension. invoke() builds the path under sound/, so
 * button gives sound/button.wav while coin_0 gives sound/coin_0.mp3.
 */
package com.QuaroLia.ForestPro

enum class sound(val ext: String) {
    coin_0("mp3"),
    coin_1("mp3"),
    coin_2("mp3"),
    button("wav"),
    upgrade("mp3"),
    notification("mp3"),
    chest("mp3"),
    car("wav"),
    gem_sound("wav"),
    jackpot("wav"),
    fortune_spin("wav"),
    plane("mp3"),
    horror("mp3"),
    dialog("mp3");

    operator fun invoke() = "sound/$this.$ext"
}
