/*
 * Drives a timed aviator prompt through four states with a one-second tick. While HIDDEN it emits
 * on showAviatorSubject once the remote-configured time plus a random extra has passed. After a
 * clicked showing it may enter DIALOG_REQUEST, which emits on needRateUSDialogSubject after a
 * fixed delay. Callers report begin, click, end and dialog shown, and each assignment of state
 * restarts that state's timer.
 */
package com.QuaroLia.ForestPro.interactors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.badlogic.gdx.math.MathUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import ktx.inject.Context

class AviatorInteractor(val context: Context) {
  val subs = CompositeDisposable()
  /**
   * Elapsed milliseconds live on the enum constant itself, which is shared, so the state setter
   * must reset them on every entry.
   */
  enum class aviatorState(var time: Long) {
    HIDDEN(0),
    SHOWN(0),
    SHOWN_CLICKED(0),
    DIALOG_REQUEST(0);

    fun reset() {
      time = 0
    }
  }

  var sessionShown = false

  // the random part of the wait, drawn once each time the plane hides
  var hiddenDelay = 0

  var state = aviatorState.HIDDEN
    set(value) {
      value.reset()
      // Adds 0 to 60,000 ms of extra wait each time HIDDEN is entered.
      if (value == aviatorState.HIDDEN) hiddenDelay = MathUtils.random(60_000)
      field = value
    }

  val isNotShown: Boolean get() {
    return state  !=  aviatorState.SHOWN
  }

  var showAviatorSubject = PublishSubject.create<Boolean>()

  var needRateUSDialogSubject = PublishSubject.create<Boolean>()

  init {
    state = aviatorState.HIDDEN
    subs.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS).observeOnScene().subscribe {
      update(1000)
    })
  }

  fun update(dt: Long) {
    state.time += dt

    when (state) {
      aviatorState.HIDDEN -> {
          if (state.time > Cfg.remoteConfig.aviatorTime + hiddenDelay) {
            // Fires on every tick past the threshold, not once, until a caller moves state away
            // from HIDDEN.
            showAviatorSubject.onNext(true)
          }
      }
      aviatorState.DIALOG_REQUEST -> {
          if (state.time > Cfg.AVIATOR_DIALOG_DELAY) {
            needRateUSDialogSubject.onNext(true)
          }
      }
      else -> {}
    }
  }


  fun onAviatorBegin() {
    state = aviatorState.SHOWN
  }

  /**
   * The gem reward below is added on every call, even when state was not SHOWN.
   */
  fun onAviatorClicked() {
    if (state == aviatorState.SHOWN) {
      state = aviatorState.SHOWN_CLICKED
    }

    // add reward
    val mainInteractor = context.inject<MainInteractor>()
    mainInteractor.state.gems += context.inject<MainInteractor>().aviatorReward
    println("AVIATOR REWARD = ${context.inject<MainInteractor>().aviatorReward}")
  }

  fun onAviatorEnd() {
    when (state) {
      aviatorState.SHOWN_CLICKED -> {
        val main = context.inject<MainInteractor>()
        // Requests the rate-us dialog at most once per session, only if not blocked remotely, not
        // already rated, and the mission has reached COLLECT_SCORE_THIRD; otherwise hides again.
        state = if (!sessionShown &&
            !Cfg.remoteConfig.blockRateUs &&
            !main.isMarketRated() &&
            main.state.mission >= Missions.COLLECT_SCORE_THIRD()) {
          aviatorState.DIALOG_REQUEST
        } else {
          aviatorState.HIDDEN
        }
      }
      else -> {
        state = aviatorState.HIDDEN
      }
    }
  }

  fun onDialogShown() {
    state = aviatorState.HIDDEN
    sessionShown = true
  }

  /**
   * Stops the tick; a disposed CompositeDisposable also disposes anything added later.
   */
  fun dispose() {
    subs.clear()
    subs.dispose()
  }
}
