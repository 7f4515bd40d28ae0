/*
 * Returns the first annotation of type T on an element, or null.
 */
package main.java.com.focuspoint.gdxutils.annotations

import kotlin.reflect.KAnnotatedElement

inline fun <reified T> KAnnotatedElement.findAnnotation(): T? =
		annotations.filterIsInstance<T>().firstOrNull()
