/*
 * List scenario step whose only action is a call to test().
 */
package com.QuaroLia.ForestPro.Testing

val UnitCommand: ListScenario.() -> Unit = { test() }
