package com.QuaroLia.ForestPro.Testing

import ktx.inject.Context

class ScenarioSimpleClosure(private val listScenario: ListScenario, private val command: (SimpleScenario) -> Unit, context: Context): SimpleScenario(context){
    override fun process() {
        command(this)
    }

}
