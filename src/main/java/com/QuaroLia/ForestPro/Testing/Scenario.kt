/*
 * Builds and runs scripted debug sequences that drive the game's state, presenter and UI. Each
 * ListScenario extension appends one or more steps, mostly SimpleScenario wrappers or timers, and
 * launching the list chains them so each step starts only after the previous one emits. The string
 * entry point splits a console line on spaces, picks a script by its first word and subscribes to
 * it with PrintOk. Mission scripts put waits between UI actions so each action follows the effects
 * of the one before.
 */
package com.QuaroLia.ForestPro.Testing

import com.QuaroLia.ForestPro.InternetProvider
import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ktx.inject.Context

/**
 * A step whose Observable emits when the step is done; ListScenario starts the next step on that
 * emission.
 */
interface Scenario {
    fun launch(): Observable<Boolean>
    fun context(): Context
}


/**
 * The init block only queues steps; since each step's launch is called inside flatMap, nothing
 * runs until the returned Observable is subscribed.
 */
fun scenario(context: Context, init: ListScenario.() -> Unit):Observable<Boolean> {
    val s = ListScenario(context)
    s.init()
    return s.launch()
}


// Runs a debug console command: first word selects the scenario, the rest are its arguments
fun scenario(context: Context, command: String){

    // Splitting on a single space means "timelapse 3" gives ["timelapse", "3"], but a double space
    // leaves an empty token in subj[1], which then fails to parse.
    val subj = command.split(" ")

    // Only the first word is lowercased; an empty or unrecognised word reaches else and throws,
    // and commands reading subj[1] throw if the argument is missing.
    when (subj[0].lowercase()) {
        "de"-> scenario(context,  GermanCommand ).subscribe(PrintOk)
        "en"-> scenario(context,  EnglishCommand ).subscribe(PrintOk)
        "ru"-> scenario(context,  RussianCommand ).subscribe(PrintOk)
        "es"-> scenario(context,  SpanishCommand ).subscribe(PrintOk)

        "ads"-> scenario(context,  AdsCommand ).subscribe(PrintOk)
        "unit"-> scenario(context,  UnitCommand ).subscribe(PrintOk)

        "shot"-> scenario(context,  ScreenshotCommand ).subscribe(PrintOk)
        "show"-> scenario(context) {
            // Show replays every mission from a fresh state, e.g. "show 500" waits 500 ms between
            // actions instead of 1500.
            reset()
            test()
            Missions.values().forEach {
                // Missions.values() order decides the replay order.
                mission(it.order, if (subj.size > 1 ) subj[1].toLong() else 1500L)
            }
        }.subscribe(PrintOk)
        "mission" ->  scenario(context) {

            reset()

            // The mission number is stored and the presenter refreshed as a queued step, so it
            // applies after reset() and before the mission script starts.
            simple {
                state.mission  = subj[1].toInt()
                presenter.refresh()
            }

            mission(subj[1].toInt())

        }.subscribe(PrintOk)

        "aviator"-> scenario(context,  AviatorCommand ).subscribe(PrintOk)

        "lang" -> scenario(context) {
            language(subj[1])
        }.subscribe(PrintOk)
        "debug" -> scenario(context) {
            simple {
                // Any second word other than ui or stage toggles nothing.
                when(subj[1]){
                    "ui" -> ui.isDebugAll = !ui.isDebugAll
                    "stage" -> stage.isDebugAll = !stage.isDebugAll
                }
            }
        }.subscribe(PrintOk)
        "timelapse" -> scenario(context) {
            // The argument is in hours, not milliseconds.
            timeLapse(subj[1].toLong())
        }.subscribe(PrintOk)
        "ultimate" -> scenario(context) {
            simple {
                (1..subj[1].toInt()).forEach {
                    interactor.buyUltimateChest()
                }
            }
        }.subscribe(PrintOk)
        "gems" -> scenario(context) {
            simple {
                state.gems = subj[1].toDouble()
            }
        }.subscribe(PrintOk)

        "internet" -> scenario(context) {
            simple {
                // Without a registered InternetProvider the command does nothing; getProvider
                // returns a factory that is invoked to get the instance.
                if (context.contains(InternetProvider::class.java)) {
                    context.getProvider(InternetProvider::class.java)().changeConnectDEBUG()
                }
            }
        }.subscribe(PrintOk)



        "chests" -> scenario(context) {
            simple {
                state.chests = subj[1].toInt()
            }
        }.subscribe(PrintOk)
        "puzzle" -> scenario(context) {
            simple {
                // Chests are added first so each of the N queued OpenRandomChest steps has one to
                // open; the opens run back to back, then a 1 s wait before the scene is hidden.
                state.chests = state.chests + subj[1].toInt()
            }
            (1..subj[1].toInt()).forEach {
                simple(OpenRandomChest)
            }
            wait(1000)
            simple(HideOpenChestScene)
        }.subscribe(PrintOk)

        "score" -> scenario(context) {
            setScore(     subj[1].toDouble())
        }.subscribe(PrintOk)

        "reset" -> scenario(context,  ResetCommand ).subscribe(PrintOk)

        else -> throw IllegalStateException("unknown command")
    }
}

/**
 * The lambda runs with the anonymous SimpleScenario as receiver, which is where state, presenter
 * and ui come from.
 */
fun ListScenario.simple(command: SimpleScenario.() -> Unit) { add(object : SimpleScenario(context) {
    override fun process() {
        command(this)
    }
}) }
/**
 * Observable.timer emits once after timeMS and completes; mapping to true lets the chain continue.
 * By default it emits on RxJava's computation scheduler, so later steps run off the subscribing
 * thread.
 */
fun ListScenario.wait(timeMS: Long) { add(object : Scenario{
    override fun context(): Context = this@wait.context()
    override fun launch(): Observable<Boolean> {
        return  Observable.timer(timeMS, TimeUnit.MILLISECONDS)
                .map { true }
    }
})}

fun ListScenario.language(code: String){
    simple {
        presenter.onLanguageChanged(code)
        ui.hideDialogs()
    }
}

fun ListScenario.setScore(score: Double) = simple {
    state.score = score
}

fun ListScenario.clickUI(name: String) = simple {
    // The open dialog is searched before the root; if neither has the actor the step does nothing.
    val actor = ui.currentDialog?.findActor<Actor>(name) ?: ui.root.findActor<Actor>(name)
    if (actor != null) {
        // A touchDown then a touchUp on the actor mimics a tap; no coordinates are set on the
        // events.
        InputEvent().run {
            this.type = InputEvent.Type.touchDown
            actor.fire(this)
        }
        InputEvent().run {
            this.type  = InputEvent.Type.touchUp
            actor.fire(this)
        }
    }
}

fun ListScenario.dialogOK() = clickUI(UIStage.DIALOG_BUTTON_DEBUG)

fun ListScenario.abort() = simple(ClickAbort)

fun ListScenario.tapZone(position: Int) = simple {
    // Only zones of the current ground are searched; no zone at that position throws a
    // NullPointerException.
    val zone = state.getZones(presenter.getCurrentGround().id).firstOrNull { it.position == position }!!
    presenter.onZoneClicked(zone)
}

fun ListScenario.tapHand() = simple(ClickHand)

/**
 * Starts an upgrade, holds it for timeMS, then releases, like a long press; the zone is looked up
 * in state.zones, not limited to the current ground.
 */
fun ListScenario.upgradeZone(position: Int, timeMS: Long = 0) {
    simple {
        val zone = state.zones.firstOrNull { it.position == position }!!
        presenter.onZoneLocalUpgrade(zone)
    }
    wait(timeMS)
    simple(StopUpgradePress)
}

fun ListScenario.tapAllZones() = simple(ClickAllZones)

fun ListScenario.reset() = simple(ResetState)

fun ListScenario.timeLapse(timeHrs: Long) {
    simple {
        // Hours become milliseconds: 3 h gives 3 × 1000 × 60 × 60 = 10,800,000 ms.
        state.update(timeHrs * 1000 * 60 * 60)
        // Moving lastBonus back by the same span makes the daily bonus look that much older.
        state.dailyManager.lastBonus -= (timeHrs * 1000 * 60 * 60)
    }
}

fun ListScenario.test(){
    simple(PrintUiDrawables)
}

fun ListScenario.mission(order: Int, delay: Long = 1500L) {

    // Every mission starts with one wait, so an order matching no branch queues only this wait.
    wait(delay)

    when(order) {
        // Order is compared with the value returned by invoking each Missions entry.
        Missions.EQUIP_FIRST_ZONE() -> {
            tapZone(0)
            wait(delay)
            dialogOK()
        }
        Missions.COLLECT_SCORE_FIRST() -> {
            wait(delay)
            tapAllZones()
            wait(delay)
            tapAllZones()
            // The score is forced to the mission's count after the taps.
            setScore(Missions.COLLECT_SCORE_FIRST.count.toDouble())
        }
        Missions.UPGRADE_EQUIPMENT() -> {
            wait(delay)
            clickUI(UI.upgrade_button())
            wait(delay)
            upgradeZone(0, 3000)
            abort()
        }
        Missions.COLLECT_SCORE_SECOND() -> {
            (0..2).forEach { wait(delay); tapAllZones() }
            setScore(Missions.COLLECT_SCORE_SECOND.count.toDouble() - 10)
            wait(delay)
            tapZone(1)
            wait(delay)
            dialogOK()
            wait(delay)
            setScore(Missions.COLLECT_SCORE_SECOND.count.toDouble())
        }
        Missions.BUY_AUTOCLICK() -> {
            tapHand()
            wait(delay)
            simple(ClickFirstShownCard)
            wait(delay)
            clickUI(UI.plus())
            wait(delay)
            abort()
        }
        Missions.HIRE_GUARDIAN() -> {
            simple(ClickGuardian)
            wait(delay)
            dialogOK()
        }
        Missions.COLLECT_SCORE_THIRD() -> {
            clickUI(UI.shop_button())
            wait(delay)
            simple(ClickScoreBookmark)
            wait(delay)
            simple(ClickStockBookmark)
            wait(delay)
            simple(ClickGemBookmark)
            wait(delay)
            simple(ClickDonateBookmark)
            wait(delay)
            abort()
            tapZone(0)
            wait(delay)
            tapZone(1)
            wait(delay)
            setScore(Missions.COLLECT_SCORE_THIRD.count.toDouble() - 10)
            wait(delay)
            tapZone(2)
            wait(delay)
            dialogOK()
            wait(delay)
            simple(ShowAviator)
            wait(delay)
            setScore(Missions.COLLECT_SCORE_THIRD.count.toDouble())
        }
        Missions.EQUIP_6_WORKPLACES() -> {

            clickUI(UI.question())
            wait(delay)
            abort()

            wait(delay)
            clickUI(UI.wheel_button())
            wait(delay)
            dialogOK()
            wait(5000)
            abort()

            wait(delay)
            // A large score is set before buying zones 3 to 5.
            setScore(1.0e10)

            tapZone(3)
            wait(delay)
            dialogOK()
            wait(delay)
            tapZone(4)
            wait(delay)
            dialogOK()
            wait(delay)
            tapZone(5)
            wait(delay)
            dialogOK()
        }
        Missions.CALL_BOSS() -> {
            simple(ClickBoss)
            wait(delay)
            dialogOK()
            wait(delay)
            (0..4).forEach { simple(SwipeFirstGroundZones); wait(delay) }
            wait(7000)
            dialogOK()
        }
        Missions.PUZZLE_CHEST() -> {
            clickUI(UI.chest_button())
            wait(delay)
            simple(ShowChests)
            wait(delay)
            simple(ClickOpenChest)
            // Opening a chest gets delay plus 3 s before its dialog is confirmed.
            wait(delay); wait(3000)
            dialogOK()
            wait(delay)
            abort()
        }
        Missions.SUMMON_SUPERVISOR() -> {
            simple(ClickInstructor)
            wait(delay)
            dialogOK()
            wait(delay)
            (0..14).forEach {
                clickUI(UIStage.INSTRUCTOR_CLICK_AREA_DEBUG)
                wait(50)}
            wait(4000)
            abort()
        }
        Missions.EQUIP_7_WORKPLACES() -> {
            clickUI(UI.daily_button())
            wait(delay)
            dialogOK()
            wait(delay)
            setScore(1.0e26)
            wait(delay)
            (0..8).forEach {
                simple(HideDialogs)
                wait(delay)
                tapZone(it)
                wait(delay)
                dialogOK()
                wait(delay)
            }
        }
        Missions.CHANGE_LOCATION() ->
        {
            clickUI(UI.ground_button())
            wait(delay)
            tapZone(5)
            wait(delay)
            abort()
            wait(delay)
            clickUI(UI.ground_button())
        }
    }
}
