/*
 * Picks the variant at pos, falling back to the first one past the end.
 */
package com.QuaroLia.ForestPro.Testing

inline fun <reified T> AB_test(pos: Int, vararg variants: T) = if (pos >= variants.size) variants[0] else variants[pos]
