/*
 * Drives the main ground screen: it configures which UI buttons and stage elements are visible,
 * reacts to zone clicks and swipes, and keeps the stage in sync with each zone's reactive state.
 * setup runs a fixed sequence of super setup, UI setup, stage setup and subscriptions, then resets
 * the swipe line colour and clears helper. The companion factory selects a mission-specific
 * subclass, and those subclasses customise the screen by overriding the open hooks. Opening a
 * dialog hides the main buttons, and closing it restores them through setupUI.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.SwipeLineProvider
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.graphics.Color

import io.reactivex.Observable
import io.reactivex.functions.Function3

import ktx.inject.Context

/**
 * The Ground passed in supplies the id used for boss queries and the zones to subscribe to.
 */
open class BasePresenter(context: Context, val ground: Ground) : Presenter(context) {
    /**
     * Subclass overrides of setupUI and setupStage run inside this sequence, before the
     * subscriptions are registered.
     */
    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        setupUI()
        setupStage()
        initSubscriptions()
        context.getProvider(SwipeLineProvider::class.java)().setLineColor(Color.WHITE)
        helper.clear()
    }

    /**
     * Also called by onDialog when a dialog closes, so an override changes both the initial layout
     * and the restored one.
     */
    open fun setupUI() {
        ui.showUpgradeButton(true)
        ui.showAbortButton(false)
        ui.showMenuButton(false)
        ui.showShopButton(true)
        ui.showGroundButton(true)
        ui.showCollectionButton(true)
        ui.showResources(true, true, true)
        ui.showDailyButton(true)
        ui.showWheelButton(true)
    }

    open fun setupStage() {
        stage.showGuardian(true, true)
        stage.showInstructor(true, true)
        stage.showZones(true)
        stage.showBossCollect(false)
        // The boss is visible at setup only if the interactor reports one for this ground's id;
        // the subscription can show it later.
        stage.showBoss(stage.mainInteractor.bossExists(ground.id), true)
    }

    companion object {
        /**
         * Branches are checked in order and the first matching Missions value wins; e.g. a mission
         * equal to Missions.CALL_BOSS() yields CallBossBasePresenter. Any unmatched value yields a
         * plain BasePresenter.
         */
        fun obtain(context: Context, ground: Ground, mission: Int): BasePresenter {
            return when (mission) {
                Missions.EQUIP_FIRST_ZONE() -> EquipFirstZoneBasePresenter(context, ground)
                Missions.COLLECT_SCORE_FIRST() -> CollectScoreFirstBasePresenter(context, ground)
                Missions.UPGRADE_EQUIPMENT() -> UpgradeEquipmentBasePresenter(context, ground)
                Missions.COLLECT_SCORE_SECOND() -> CollectScoreSecondBasePresenter(context, ground)
                Missions.BUY_AUTOCLICK() -> BuyAutoclickBasePresenter(context, ground)
                Missions.HIRE_GUARDIAN() -> HireGuardianBasePresenter(context, ground)
                Missions.COLLECT_SCORE_THIRD() -> CollectScoreThirdBasePresenter(context, ground)
                Missions.EQUIP_6_WORKPLACES() -> Equip6WorkplacesBasePresenter(context, ground)
                Missions.CALL_BOSS() -> CallBossBasePresenter(context, ground)
                Missions.SUMMON_SUPERVISOR() -> SummonSupervisorBasePresenter(context, ground)
                Missions.PUZZLE_CHEST() -> PuzzleChestBasePresenter(context, ground)
                Missions.EQUIP_7_WORKPLACES() -> Equip7WorkplacesBasePresenter(context, ground)
                Missions.CHANGE_LOCATION() -> ChangeLocationBasePresenter(context, ground)
                else -> BasePresenter(context, ground)
            }
        }
    }

    override fun onZoneClicked(zone: Zone) {
        println("ZONE CLICKED id = " + zone.id)
        super.onZoneClicked(zone)
        // The buy dialog takes priority only for a zone that is buyable and does not exist yet.
        // Otherwise an unlocked zone is collected, and every remaining case, including an existing
        // but locked zone, opens the unlock dialog.
        if (mainInteractor.buyAvailable(zone) && !zone.isExists) {
            ui.showBuyDialog(zone)
        } else if (zone.isUnlocked) {
            onZoneCollect(zone)
        } else {
            ui.showUnlockDialog(zone)
        }
    }

    override fun onZoneSwiped(zone: Zone) {
        super.onZoneSwiped(zone)
        // A swipe skips the buy and unlock checks and goes straight to collecting.
        onZoneCollect(zone)
    }

    private fun onZoneCollect(zone: Zone) {
        // The collect animation plays only when the interactor reports that the collect succeeded.
        if (mainInteractor.onZoneCollect(zone)) {
            stage.animateCollect(zone)
        }
    }

    override fun onAbortClicked() {
        super.onAbortClicked()
        ui.hideDialogs()
    }

    override fun initSubscriptions() {
        // distinct drops repeated values, and only true acts here, so a later false never hides
        // the boss.
        subs.add(mainInteractor.getBossExistsObservable(ground.id).observeOnScene().distinct().subscribe { exists ->
            if(exists) {
                stage.showBoss(true, true)
            }
        })
        ground.zones.forEach { zone ->
            subs.add(zone.scoreSubject.observeOnScene().subscribe { score ->
                if (score > 0) {
                    stage.addCoin(zone)
                } else {
                    stage.removeCoin(zone)
                }
                stage.showLocalScore(zone, score)
            })
            subs.add(zone.partProgressObservable.observeOnScene().subscribe { pair ->
                stage.showZonePartProgress(zone, pair)
            })
            // The combiner runs only after all three sources have emitted at least once. It calls
            // showZoneExists as a side effect, passing zone.isExists rather than the combined
            // exists value.
            subs.add(Observable.combineLatest(mainInteractor.buyAvailableObservable[zone.id],
                    zone.existSubject,
                    zone.globalLvlObservable.map { it == 0 }, Function3 { buyEnabled: Boolean, exists: Boolean, globalLvlZero: Boolean ->
                stage.showZoneExists(zone, zone.isExists, buyEnabled, globalLvlZero)
                // The returned value is ignored by the empty subscribe, which is there only to
                // activate the chain.
                return@Function3 buyEnabled
            }).observeOnScene().subscribe {})
        }
    }

    override fun onDialog(visible: Boolean) {
        super.onDialog(visible)
        // Hides every main button except the abort button and leaves resources untouched, so a
        // dialog stays the only interactive element.
        if (visible) {
            ui.showShopButton(false)
            ui.showGroundButton(false)
            ui.showCollectionButton(false)
            ui.showUpgradeButton(false)
            ui.showDailyButton(false)
            ui.showWheelButton(false)
            ui.showMenuButton(false)
        } else {
            setupUI()
        }
    }
}
