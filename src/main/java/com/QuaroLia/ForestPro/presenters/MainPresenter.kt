/*
 * Routes the main screen's UI events: most calls go first to the current mode presenter, and when
 * that returns false this presenter runs its own default, such as showing a dialog or switching
 * mode. Stages come from createStages or refresh, after which setup resets the subscriptions,
 * subscribes to interactor events and installs the base presenter for the current ground and
 * mission. Every mode switch goes through setupPresenter, which disposes the old mode presenter
 * before setting up the new one on the same ui and stage. A held upgrade press keeps a repeating
 * timer in upgradePress until the press stops or the presenter is disposed.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.BackButtonProvider
import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.StageProvider
import com.QuaroLia.ForestPro.actors.CardPattern
import com.QuaroLia.ForestPro.actors.ChestShopView
import com.QuaroLia.ForestPro.actors.UnAbortable
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.models.cards.BuyGemCard
import com.QuaroLia.ForestPro.models.cards.StoreCard
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ktx.inject.Context
import java.util.concurrent.TimeUnit

/**
 * The presenter the UI talks to: it owns the mode presenter of the moment and hands each call to it first;
 * what the mode presenter leaves (answers false) is done here.
 **/
class MainPresenter(context: Context) : Presenter(context) {

    /**
     * Assigned only in setupPresenter; reading it before the first setup throws, which is why
     * dispose and setupPresenter check isInitialized.
     */
    lateinit var modePresenter: Presenter
    /**
     * Timer for a held upgrade press; stays null until the first press, and is disposed when the
     * press stops, when a new press starts and in dispose.
     */
    private var upgradePress: Disposable? = null

    /**
     * Builds the UI and a main stage for the current ground and registers both with the
     * StageProvider. It then runs setup and, only after that, tells the interactor that the stage
     * exists.
     */
    fun createStages() {
        val stageProvider = context.inject<StageProvider>()
        val ui = stageProvider.createUI()
        val stage = stageProvider.createStageForGround(getCurrentGround())
        stageProvider.initStages(ui, stage)
        setup(ui, stage)
        mainInteractor.onStageCreated()
    }

    override fun setup(ui: UIStage, stage: MainStage) {
        super.setup(ui, stage)
        // Clearing before subscribing keeps a repeated setup, after refresh or a ground change,
        // from adding a second set of subscriptions.
        subs.clear()
        initSubscriptions()
        setupMissionPresenter()
    }

    private fun setupPresenter(presenter: Presenter) {
        // The check skips the first call, when there is no mode presenter yet; after that, the old
        // one is disposed before it is replaced.
        if (::modePresenter.isInitialized) modePresenter.dispose()
        modePresenter = presenter
        presenter.setup(ui, stage)
    }

    private fun setupMissionPresenter() = setupPresenter(BasePresenter.obtain(context, getCurrentGround(), getMission()))

    override fun initSubscriptions() {
        // distinctUntilChanged ignores repeated values and skip(1) drops the first one, so only a
        // later change in helper progress rebuilds the mode. An upgrade screen is rebuilt for the
        // new mission, a base mode is rebuilt, and any other mode is left as it is.
        subs.add(mainInteractor.getHelperProgressRX().distinctUntilChanged().skip(1).observeOnScene().subscribe { mission ->
            when (modePresenter) {
                is UpgradePresenter -> setupPresenter(UpgradePresenter.obtain(context, mission))
                is BasePresenter -> setupMissionPresenter()
            }
        })
        subs.add(mainInteractor.openChestSubject.observeOnScene().subscribe { ui.showOpenChestResult(it) })
        subs.add(mainInteractor.errorSubject.observeOnScene().subscribe { ui.showErrorDialog() })
        subs.add(mainInteractor.successGemsPurchaseObservable.observeOnScene().subscribe { ui.showBillingSuccessDialog(it) })
        subs.add(mainInteractor.dailyRevenueNotificationSubject.observeOnScene().subscribe {
            ui.showDailyRevenueDialog(it.value, it.enableMultiply)
        })
        subs.add(mainInteractor.cardBuyAvailableSubject.observeOnScene().subscribe { ui.showShopAlert(it) })
        // A daily event closes any open dialog before its notification is shown.
        subs.add(mainInteractor.dailySubject.observeOnScene().subscribe {
            ui.hideDialogs()
            ui.showImageNotification(it.icon, it.description())
        })
        val aviatorInteractor = mainInteractor.aviatorInteractor
        // The interactor is told the aviator has begun before the stage shows it.
        subs.add(aviatorInteractor.showAviatorSubject.observeOnScene().subscribe {
            aviatorInteractor.onAviatorBegin()
            stage.showAviator()
        })
        subs.add(aviatorInteractor.needRateUSDialogSubject.observeOnScene().subscribe {
            ui.showDialog(ui.setupRateUsDialog())
            aviatorInteractor.onDialogShown()
        })
    }

    override fun dispose() {
        if (::modePresenter.isInitialized) modePresenter.dispose()
        upgradePress?.dispose()
        super.dispose()
    }

    /**
     * Disposes the current UI, builds a fresh UI and a replacement main stage for the current
     * ground, and runs setup again. Unlike createStages, it does not call onStageCreated.
     */
    override fun refresh() {
        val stageProvider = context.inject<StageProvider>()
        this.ui.dispose()
        val ui = stageProvider.createUI()
        val stage = changeMainStage()
        stageProvider.initStages(ui, stage)
        setup(ui, stage)
    }

    /** A new main stage for the current ground in place of the old one. */
    private fun changeMainStage(): MainStage {
        val stageProvider = context.inject<StageProvider>()
        return stageProvider.createStageForGround(getCurrentGround()).also { stageProvider.changeMainStage(it) }
    }

    /**
     * The mode presenter sees the press first. Then an open dialog is aborted, a mode other than
     * base returns to the base mode, and only in base mode with no dialog is the app minimized.
     * Example: menu open, then closed; upgrade mode, then base mode; base mode, then minimize.
     */
    override fun onBackButtonPressed() {
        modePresenter.onBackButtonPressed()
        when {
            ui.dialogIsShown() -> onAbortClicked()
            modePresenter !is BasePresenter -> setupMissionPresenter()
            else -> context.inject<BackButtonProvider>().minimizeApp()
        }
    }

    /**
     * An UnAbortable dialog stays open while abort is blocked. dialogShown is read before the mode
     * presenter acts, so the choice below uses the state from before that call; an abort with no
     * dialog shown leaves upgrade mode for the base mode.
     */
    override fun onAbortClicked() {
        if (ui.currentDialog is UnAbortable && ui.isAbortBlocked()) return
        val dialogShown = ui.dialogIsShown()
        modePresenter.onAbortClicked()
        if (!dialogShown && modePresenter is UpgradePresenter) setupMissionPresenter()
    }

    /**
     * In this method and the other Boolean handlers, a true from the mode presenter means it
     * handled the event and no default runs; this presenter returns true in every case.
     */
    override fun onInstructorClicked(): Boolean {
        if (!modePresenter.onInstructorClicked()) ui.showInstructorInfoDialog()
        return true
    }

    override fun onOpenChestClicked(): Boolean {
        if (!modePresenter.onOpenChestClicked()) mainInteractor.openRandomChest()
        return true
    }

    /**
     * Unless the mode handles it, the reward converts score to stock, closes the dialogs and goes
     * back to the base mode.
     */
    override fun onBossRewardClicked(): Boolean {
        if (!modePresenter.onBossRewardClicked()) {
            mainInteractor.convertScoreToStock()
            ui.hideDialogs()
            setupMissionPresenter()
        }
        return true
    }

    override fun onZoneClicked(zone: Zone) = modePresenter.onZoneClicked(zone)

    override fun onZoneSwiped(zone: Zone) = modePresenter.onZoneSwiped(zone)

    /**
     * A tap upgrades once at once and also starts the repeat timer, so a press held past the delay
     * keeps upgrading.
     */
    override fun onZoneLocalUpgrade(zone: Zone) {
        modePresenter.onZoneLocalUpgrade(zone)
        upgradeZone(zone)
        onUpgradePressStart(zone)
    }

    /**
     * The upgrade effect is shown only when the interactor returns true for the upgrade.
     */
    private fun upgradeZone(zone: Zone) {
        if (mainInteractor.onZoneLocalUpgrade(zone)) stage.showOnUpgrade(zone)
    }

    // a held press upgrades again every long-press delay until onUpgradePressStop
    override fun onUpgradePressStart(zone: Zone) {
        modePresenter.onUpgradePressStart(zone)
        upgradePress?.dispose()
        // The previous timer is disposed first so two presses never run two timers. Example: with
        // a delay of d ms, a hold of 3d ms gives the first upgrade plus about three timed ones.
        upgradePress = Observable.interval(Cfg.UPGERADE_LONG_PRESS_DELAY, TimeUnit.MILLISECONDS)
                .observeOnScene().subscribe { upgradeZone(zone) }
    }

    override fun onUpgradePressStop() {
        upgradePress?.dispose()
        modePresenter.onUpgradePressStop()
    }

    /**
     * If the ground already has a guardian, the prolong dialog is offered. Otherwise a FREE price
     * shows the for-clicks dialog and any other price shows the paid dialog.
     */
    override fun onGuardianClicked(ground: Ground): Boolean {
        if (modePresenter.onGuardianClicked(ground)) return true
        if (mainInteractor.isGuardianExist(ground)) {
            ui.showDialog(ui.setupGuardianProlongDialog())
        } else {
            val price = getGuardianPrice()
            ui.showDialog(if (price.type == Price.FREE) ui.setupGuardianForClicksDialog() else ui.setupGuardianDialog(price))
        }
        return true
    }

    override fun hireGuardian(): Boolean = modePresenter.hireGuardian()

    /**
     * Prolonging always applies to the current ground, and then all dialogs close.
     */
    override fun prolongGuardian() {
        modePresenter.prolongGuardian()
        mainInteractor.onGuardianProlong(getCurrentGround())
        ui.hideDialogs()
    }

    /**
     * The interactor is asked only when the mode presenter returns false.
     */
    override fun checkInstructation(points: Int): Boolean =
            modePresenter.checkInstructation(points) || mainInteractor.checkInstructation(points)

    /**
     * Switches to a new InstructorPresenter unless the mode handles the call; onInstructorTimeLeft
     * later returns to the base mode.
     */
    override fun onInstructorCollectCall(): Boolean {
        if (!modePresenter.onInstructorCollectCall()) setupPresenter(InstructorPresenter(context))
        return true
    }

    override fun onInstructorTimeLeft() {
        modePresenter.onInstructorTimeLeft()
        setupMissionPresenter()
    }

    override fun onDiabloClicked(): Boolean {
        if (!modePresenter.onDiabloClicked()) ui.showDialog(ui.setupBossDialog())
        return true
    }

    override fun onDiabloDialogClicked(): Boolean {
        // Enters boss mode for the current ground and mission.
        if (!modePresenter.onDiabloDialogClicked()) setupPresenter(BossPresenter.obtain(context, getCurrentGround(), getMission()))
        return true
    }

    override fun onLocalUpgradeCall(): Boolean {
        if (!modePresenter.onLocalUpgradeCall()) setupPresenter(UpgradePresenter.obtain(context, getMission()))
        return true
    }

    override fun onShopClicked(): Boolean {
        if (!modePresenter.onShopClicked()) ui.showShop()
        return true
    }

    override fun onGemPlusClicked(): Boolean {
        if (!modePresenter.onGemPlusClicked()) ui.showShop().showBuyGemBookmark()
        return true
    }

    /**
     * A card type not listed here gets no action, yet the call still returns true.
     */
    override fun onCardClicked(card: CardPattern): Boolean {
        if (modePresenter.onCardClicked(card)) return true
        when (card) {
            is BuyGemCard -> mainInteractor.buyGemsForReal(card)
            is StoreCard -> mainInteractor.buy(card)
            is ChestShopView.OpenChestCard -> onOpenChestClicked()
            is ChestShopView.ScoreToChestCard -> mainInteractor.buyChestForScore()
            is ChestShopView.GemsToChestCard -> mainInteractor.buyChestsForGems()
            is ChestShopView.GemsToUltimateChestCard -> mainInteractor.buyUltimateChest()
        }
        return true
    }

    override fun onCollectionButtonClicked() {
        modePresenter.onCollectionButtonClicked()
        ui.showCollection()
    }

    override fun onWheelButtonClicked(): Boolean {
        if (!modePresenter.onWheelButtonClicked()) ui.showWheelDialog()
        return true
    }

    override fun onDailyButtonClicked(): Boolean {
        if (!modePresenter.onDailyButtonClicked()) ui.showDailyDialog()
        return true
    }

    override fun getDailyBonus(): Boolean {
        if (!modePresenter.getDailyBonus()) mainInteractor.getDailyBonus()
        return true
    }

    /**
     * Moves to the next ground and runs setup on a new main stage, keeping the current UI.
     */
    override fun onChangeGroundClicked(): Boolean {
        if (!modePresenter.onChangeGroundClicked()) {
            mainInteractor.nextGround()
            setup(ui, changeMainStage())
        }
        return true
    }

    override fun onMenuClicked() {
        modePresenter.onMenuClicked()
        ui.showMenu()
    }

    /**
     * Both the mode presenter and the aviator interactor get the click.
     */
    override fun onAviatorClicked() {
        modePresenter.onAviatorClicked()
        mainInteractor.aviatorInteractor.onAviatorClicked()
    }

    /**
     * These forward to the mode presenter with no default of their own.
     */
    override fun onAviatorEnd() = modePresenter.onAviatorEnd()

    override fun buy(zone: Zone) = modePresenter.buy(zone)

    override fun onDialog(visible: Boolean) = modePresenter.onDialog(visible)
}
