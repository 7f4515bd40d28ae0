/*
 * Formats a Double as a short string: the value is divided by the largest power of 1000 it reaches
 * and printed with 0, 1 or 2 decimals, fewer as the scaled number grows, followed by a space and
 * that power's suffix.
 */
package com.QuaroLia.ForestPro.extensions

import com.QuaroLia.ForestPro.platform.LNG

import java.text.DecimalFormat

val replacement: List<String> get() =
  listOf("", LNG.K, LNG.M, LNG.B, LNG.T, "aa", "bb", "cc", "dd", "ee", "ff", "gg", "hh", "ii", "jj", "kk", "ll", "mm", "nn", "oo", "pp", "qq", "rr", "ss", "tt", "uu", "vv", "ww", "xx", "yy", "zz")
val zero = DecimalFormat("###")
val one = DecimalFormat("###.#")
val two = DecimalFormat("###.##")

fun Double.toEString(): String {
  if (this < 1000) return zero.format(this)
  var l = 1.0
  for (nl in replacement.indices) {
    if (this >= l)
      if (this < l * 1000) {
        // For 1,500,000 the loop stops at l = 1,000,000 (index 2), i = 1.5, so the result is "1.5"
        // + " " + LNG.M.
        val i = this / l
        return if (i >= 100) zero.format(i) + " " + replacement[nl]
        else if (i >= 10) one.format(i) + " " + replacement[nl]
        else two.format(i) + " " + replacement[nl]
      }
    l *= 1000
  }
  // Reached only when the value is beyond the last suffix, giving plain digits.
  return zero.format(this)
}
