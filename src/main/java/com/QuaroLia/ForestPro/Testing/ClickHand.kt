/*
 * Test step that asks the presenter to perform its debug hand click.
 */
package com.QuaroLia.ForestPro.Testing

object ClickHand: (SimpleScenario) -> Unit {
    override fun invoke(scenario: SimpleScenario) {
        scenario.presenter.clickHandDebug()
    }
}
