package com.QuaroLia.ForestPro.actors

import main.java.com.focuspoint.gdxutils.SpineActor

internal class ZoneHandlerSetupPriceLockClosure1x1(private val actor: SpineActor) : () -> Unit{
    override fun invoke() {
        actor.remove()
    }
}
