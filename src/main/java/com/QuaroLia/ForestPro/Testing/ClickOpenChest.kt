/*
 * Sends an open-chest click to the presenter directly, with no UI click.
 */
package com.QuaroLia.ForestPro.Testing

val ClickOpenChest: SimpleScenario.() -> Unit = { with(presenter) {
    onOpenChestClicked()
} }
