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

interface Scenario {
    fun launch(): Observable<Boolean>
    fun context(): Context
}


fun scenario(context: Context, init: ListScenario.() -> Unit):Observable<Boolean> {
    val s = ListScenario(context)
    s.init()
    return s.launch()
}


// Runs a debug console command: first word selects the scenario, the rest are its arguments
fun scenario(context: Context, command: String){

    val subj = command.split(" ")

    when (subj[0].lowercase()) {
        "de"-> scenario(context,  ScenarioScenarioScenarioClosure10 ).subscribe(ScenarioScenarioSubClosure)
        "en"-> scenario(context,  ScenarioScenarioScenarioClosure7 ).subscribe(ScenarioScenarioSubClosure)
        "ru"-> scenario(context,  ScenarioScenarioScenarioClosure8 ).subscribe(ScenarioScenarioSubClosure)
        "es"-> scenario(context,  ScenarioScenarioScenarioClosure9 ).subscribe(ScenarioScenarioSubClosure)

        "ads"-> scenario(context,  ScenarioScenarioScenarioClosure18 ).subscribe(ScenarioScenarioSubClosure)
        "unit"-> scenario(context,  ScenarioScenarioScenarioClosure16 ).subscribe(ScenarioScenarioSubClosure)

        "shot"-> scenario(context,  ScenarioScenarioScenarioClosure3 ).subscribe(ScenarioScenarioSubClosure)
        "show"-> scenario(context) {
            reset()
            test()
            Missions.values().forEach {
                mission(it.order, if (subj.size > 1 ) subj[1].toLong() else 1500L)
            }
        }.subscribe(ScenarioScenarioSubClosure)
        "mission" ->  scenario(context) {

            reset()

            simple {
                state.mission  = subj[1].toInt()
                presenter.refresh()
            }

            mission(subj[1].toInt())

        }.subscribe(ScenarioScenarioSubClosure)

        "aviator"-> scenario(context,  ScenarioScenarioScenarioClosure14 ).subscribe(ScenarioScenarioSubClosure)

        "lang" -> scenario(context) {
            language(subj[1])
        }.subscribe(ScenarioScenarioSubClosure)
        "debug" -> scenario(context) {
            simple {
                when(subj[1]){
                    "ui" -> ui.isDebugAll = !ui.isDebugAll
                    "stage" -> stage.isDebugAll = !stage.isDebugAll
                }
            }
        }.subscribe(ScenarioScenarioSubClosure)
        "timelapse" -> scenario(context) {
            timeLapse(subj[1].toLong())
        }.subscribe(ScenarioScenarioSubClosure)
        "ultimate" -> scenario(context) {
            simple {
                (1..subj[1].toInt()).forEach {
                    interactor.buyUltimateChest()
                }
            }
        }.subscribe(ScenarioScenarioSubClosure)
        "gems" -> scenario(context) {
            simple {
                state.gems = subj[1].toDouble()
            }
        }.subscribe(ScenarioScenarioSubClosure)

        "internet" -> scenario(context) {
            simple {
                if (context.contains(InternetProvider::class.java)) {
                    (context.getProvider(InternetProvider::class.java)() as InternetProvider).changeConnectDEBUG()
                }
            }
        }.subscribe(ScenarioScenarioSubClosure)



        "chests" -> scenario(context) {
            simple {
                state.chests = subj[1].toInt()
            }
        }.subscribe(ScenarioScenarioSubClosure)
        "puzzle" -> scenario(context) {
            simple {
                state.chests = state.chests + subj[1].toInt()
            }
            (1..subj[1].toInt()).forEach {
                simple(ScenarioScenarioScenarioClosure20x2x1)
            }
            wait(1000)
            simple(ScenarioScenarioScenarioClosure20x3)
        }.subscribe(ScenarioScenarioSubClosure)

        "score" -> scenario(context) {
            setScore(     subj[1].toDouble())
        }.subscribe(ScenarioScenarioSubClosure)

        "reset" -> scenario(context,  ScenarioScenarioScenarioClosure4 ).subscribe(ScenarioScenarioSubClosure)

        else -> throw IllegalStateException("unknown command")
    }
}

fun ListScenario.simple(command: SimpleScenario.() -> Unit) { add(ScenarioSimpleClosure(this, command, context)) }
fun ListScenario.wait(timeMS: Long) { add(object : Scenario{
    override fun context(): Context = this@wait.context()
    override fun launch(): Observable<Boolean> {
        return  Observable.timer(timeMS, TimeUnit.MILLISECONDS)
                .map(ScenarioWaitLaunchClosure1x1)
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
    val actor = ui.currentDialog?.findActor<Actor>(name) ?: ui.root.findActor<Actor>(name)
    if (actor != null) {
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

fun ListScenario.abort() = simple(ScenarioAbortClosure)

fun ListScenario.tapZone(position: Int) = simple {
    val zone = state.getZones(presenter.getCurrentGround().id).firstOrNull { it.position == position }!!
    presenter.onZoneClicked(zone)
}

fun ListScenario.tapHand() = simple(ScenarioTapHandClosure)

fun ListScenario.upgradeZone(position: Int, timeMS: Long = 0) {
    simple {
        val zone = state.zones.firstOrNull { it.position == position }!!
        presenter.onZoneLocalUpgrade(zone)
    }
    wait(timeMS)
    simple(ScenarioUpgradeZoneClosure2)
}

fun ListScenario.tapAllZones() = simple(ScenarioTapAllZonesClosure)

fun ListScenario.reset() = simple(ScenarioResetClosure)

fun ListScenario.timeLapse(timeHrs: Long) {
    simple {
        state.update(timeHrs * 1000 * 60 * 60)
        state.dailyManager.lastBonus -= (timeHrs * 1000 * 60 * 60)
    }
}

fun ListScenario.test(){
    simple(ScenarioTestClosure)
}

fun ListScenario.mission(order: Int, delay: Long = 1500L) {

    wait(delay)

    when(order) {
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
            simple(ScenarioMissionClosure2)
            wait(delay)
            clickUI(UI.plus())
            wait(delay)
            abort()
        }
        Missions.HIRE_GUARDIAN() -> {
            simple(ScenarioMissionClosure3)
            wait(delay)
            dialogOK()
        }
        Missions.COLLECT_SCORE_THIRD() -> {
            clickUI(UI.shop_button())
            wait(delay)
            simple(ScenarioMissionClosure4)
            wait(delay)
            simple(ScenarioMissionClosure5)
            wait(delay)
            simple(ScenarioMissionClosure6)
            wait(delay)
            simple(ScenarioMissionClosure7)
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
            simple(ScenarioMissionClosure8)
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
            simple(ScenarioMissionClosure9)
            wait(delay)
            dialogOK()
            wait(delay)
            (0..4).forEach { simple(ScenarioMissionClosure10x1); wait(delay) }
            wait(7000)
            dialogOK()
        }
        Missions.PUZZLE_CHEST() -> {
            clickUI(UI.chest_button())
            wait(delay)
            simple(ScenarioMissionClosure11)
            wait(delay)
            simple(ScenarioMissionClosure12)
            wait(delay); wait(3000)
            dialogOK()
            wait(delay)
            abort()
        }
        Missions.SUMMON_SUPERVISOR() -> {
            simple(ScenarioMissionClosure13)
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
                simple(ScenarioMissionClosure15x1)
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
