package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.models.Ground
import ktx.inject.Context

/**
 * Boss presenter for the boss mission: finishing the boss also completes the mission.
 **/
class CallBossBossPresenter(context: Context, ground: Ground) : BossPresenter(context, ground) {

    override fun onBossDone() {
        // Base boss handling runs first, then the mission is reported done.
        super.onBossDone()
        mainInteractor.onMissionDone()
    }
}
