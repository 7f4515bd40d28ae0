/*
 * Switches the list scenario's language to German by passing the code "de".
 */
package com.QuaroLia.ForestPro.Testing

val GermanCommand: ListScenario.() -> Unit = { language("de") }
