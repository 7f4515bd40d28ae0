@file:JvmName("AbstractLangKt")

package com.QuaroLia.ForestPro.platform

var LNG: AbstractLang = EnglishLang()

fun setupLang(code: String) {
    LNG = when (code) {
        "de" -> GermanLang()
        "es" -> SpanishLang()
        "en" -> EnglishLang()
        "ru" -> RussianLang()
        else -> {
            EnglishLang()
        }
    }
}

fun setupLang(lang: AbstractLang) {
    LNG = lang
}
