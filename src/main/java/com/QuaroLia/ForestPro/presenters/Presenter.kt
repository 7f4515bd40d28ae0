/*
 * Abstract base for the screen presenters: it holds the UI and main stages, which setup assigns,
 * together with a MainInteractor and a Helper that are injected when the presenter is built, and a
 * CompositeDisposable shared with subclasses. Most event hooks do nothing or return false here, so
 * each subclass overrides only the hooks its screen reacts to. The non-hook methods read from or
 * forward to mainInteractor and its state, and ad and sound calls go through providers looked up
 * in the injection context. setup must run before any method that touches ui or stage, and dispose
 * releases every subscription added to subs.
 */
package com.QuaroLia.ForestPro.presenters

import com.QuaroLia.ForestPro.AdsProvider
import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.PrizeInfo
import com.QuaroLia.ForestPro.SoundProvider
import com.QuaroLia.ForestPro.SwipeLineLocker
import com.QuaroLia.ForestPro.actors.CardPattern
import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.SpinPrize
import com.QuaroLia.ForestPro.models.SpinResult
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.platform.setupLang
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import ktx.inject.Context

import unnamed.simulateClick

/**
 * Base presenter.
 * */
abstract class Presenter(val context: Context) {

    /**
     * Assigned only in setup; reading stage or ui before setup has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stage: MainStage
    lateinit var ui: UIStage
    /**
     * Both are resolved from the context at construction, so MainInteractor and Helper must
     * already be registered when any presenter is created.
     */
    val mainInteractor = context.inject<MainInteractor>()
    val helper = context.inject<Helper>()
    /**
     * Subclasses add their Rx subscriptions here so that one dispose call releases all of them.
     */
    val subs = CompositeDisposable()

    /**
     * Overrides call super first so that ui and stage are assigned before their own setup code
     * uses them.
     */
    open fun setup(ui: UIStage, stage: MainStage) {
        this.ui = ui
        this.stage = stage
    }

    open fun initSubscriptions() {

    }

    open fun dispose() {
        // clear disposes the current subscriptions, and dispose then marks the composite disposed,
        // so anything added afterwards is disposed at once.
        subs.clear()
        subs.dispose()
    }

    fun getCurrentGround(): Ground = mainInteractor.currentGround


    open fun onBackButtonPressed() {

    }

    /**
     * The Boolean hooks below return false in this base class; only subclasses change that.
     */
    open fun onInstructorClicked(): Boolean = false

    open fun onAbortClicked() {
    }

    open fun onOpenChestClicked(): Boolean {
        return false
    }

    open fun onBossRewardClicked(): Boolean {
        return false
    }

    open fun onZoneClicked(zone: Zone) {

    }

    open fun onZoneLocalUpgrade(zone: Zone) {

    }

    open fun onZoneSwiped(zone: Zone) {

    }

    open fun onGuardianClicked(ground: Ground): Boolean = false

    open fun checkInstructation(points: Int): Boolean {
        return false
    }

    open fun refresh() {
    }

    open fun onDiabloClicked(): Boolean {
        return false
    }

    open fun onDiabloDialogClicked(): Boolean {
        return false
    }

    open fun prolongGuardian() {

    }

    open fun onGemPlusClicked(): Boolean = false


    open fun onCardClicked(card: CardPattern): Boolean = false

    open fun onDailyButtonClicked(): Boolean = false

    open fun onChangeGroundClicked(): Boolean = false

    open fun onAviatorClicked() {

    }

    /**
     * Unlike most hooks, the default here acts: it forwards the end of the aviator to the aviator
     * interactor.
     */
    open fun onAviatorEnd() {
        mainInteractor.aviatorInteractor.onAviatorEnd()
    }

    open fun onUpgradePressStart(zone: Zone) {
    }


    open fun getDailyBonus(): Boolean = false

    open fun onUpgradePressStop() {
    }

    /**
     * Counts the zones of the current ground whose isExists is true; the boss becomes clickable at
     * six or more, so five existing zones give false.
     */
    fun bossClickAvailable(): Boolean {

        return mainInteractor.state.getZones(getCurrentGround().id)
            .count { it.isExists } >= 6
    }

    open fun onShopClicked(): Boolean {

        return false
    }

    /**
     * Applies the language, stores the code in state, lets the subclass refresh, then shows the
     * menu; ui must already be set.
     */
    fun onLanguageChanged(code: String) {

        setupLang(code)
        mainInteractor.state.lang = code
        refresh()
        ui.showMenu()
    }

    fun isChestBuyAvailable(): Boolean = mainInteractor.isChestBuyAvailable()

    fun bossExists(groundId: Int) = mainInteractor.bossExists(groundId)

    open fun onLocalUpgradeCall(): Boolean {
        return false
    }

    open fun onInstructorCollectCall(): Boolean {

        return false
    }

    open fun onWheelButtonClicked(): Boolean = false

    open fun onCollectionButtonClicked() {

    }

    open fun onInstructorTimeLeft() {

    }

    /**
     * The stock is derived by state from the global score.
     */
    fun getStockOfScore(): Double = mainInteractor.state.getStockOfScore(mainInteractor.state.globalScore)

    fun getStockPercent() = mainInteractor.state.stockPercentWithCard

    /**
     * For example, a stock percent of 0.1 with stock 5 gives 0.5.
     */
    fun getTotalStockPercent() = getStockPercent() * mainInteractor.state.stock

    open fun buy(zone: Zone) {

        mainInteractor.buy(zone)
    }

    fun enableBuyUltimateChestCard(): Boolean {
        return mainInteractor.enableUltimateChestCard()
    }

    fun getChestObservable(): BehaviorSubject<Int> = mainInteractor.state.chestsSubject

    fun getDailyObservable(): Observable<Boolean> {
        return mainInteractor.state.dailyManager.getNewAvailableObservable()
    }

    fun getAdsObservable(): BehaviorSubject<Boolean> {
        return mainInteractor.adsLoadedObservable
    }

    fun getZones(): List<Zone> = mainInteractor.state.zones

    fun isZonePositionExists(position: Int) = mainInteractor.isZonePositionExists(position)

    fun buyAvailable(price: Price): Boolean = mainInteractor.buyAvailable(price)

    fun onDailyChecked() {
        mainInteractor.state.dailyManager.onChecked()
    }

    fun getChestCount(): Int = mainInteractor.state.chests

    fun getChestPrice() = mainInteractor.chestPrice

    fun getInstructationPoints() = mainInteractor.getInstructationPoints()

    fun isMusicEnable() = mainInteractor.isMusicEnable()

    fun isSoundEnable() = mainInteractor.isSoundEnable()

    fun isMusicEnableRX() = mainInteractor.isMusicEnableRX()

    fun setSound(enable: Boolean) {
        mainInteractor.setSound(enable)
    }

    fun setMusic(enable: Boolean) {
        mainInteractor.setMusic(enable)
    }

    /**
     * The SoundProvider is injected on each call and only when sound is enabled, so nothing plays
     * while sound is off.
     */
    fun playSound(path: String) {
        if (isSoundEnable())
            context.inject<SoundProvider>().playSound(path)
    }

    fun getMission(): Int = mainInteractor.state.mission

    /**
     * Closing a dialog makes the stage root visible again; opening one changes nothing here.
     */
    open fun onDialog(visible: Boolean) {
        if (!visible) {
            setStageVisible(true)
        }
    }

    fun multiplyDebug() {
        mainInteractor.multiplyDebug()
    }

    fun multiplyDailyRevenue() {
        mainInteractor.multiplyDailyRevenue()
    }

    /**
     * Dialogs are hidden only when mainInteractor accepts the hire for the current ground; the
     * method returns false either way.
     */
    open fun hireGuardian(): Boolean {
        if (mainInteractor.hireGuardian(getCurrentGround())) {
            ui.hideDialogs()
        }
        return false
    }

    fun spinWheel(fromDegree: Float): SpinResult {
        return mainInteractor.spinWheel(fromDegree)
    }

    open fun onMenuClicked() {

    }

    fun getScore(): Double = mainInteractor.state.score

    /**
     * Only an ADS_BANNER prize leads to a banner ad, and the ad result passed to the callback is
     * ignored.
     */
    fun onSpinWheelStop(result: SpinResult) {
        if (result.prize.type == PrizeInfo.PrizeType.ADS_BANNER) {
            showBannerAds {

            }
        }
    }

    /**
     * SCORE_ADD scales the current score, so a score of 1000 with factor 0.5 formats 500;
     * GEMS_JACKPOT adds the factor to jackpotPosition times Cfg.JACKPOT_ADDITION_GEMS; CHEST and
     * ADS_BANNER get an empty string.
     */
    fun getSpinDescription(info: SpinPrize): String {

        return when (info.type) {
            PrizeInfo.PrizeType.SCORE_ADD -> (getScore() * info.factor).toEString()
            PrizeInfo.PrizeType.GEMS_JACKPOT -> ((mainInteractor.state.jackpotPosition * Cfg.JACKPOT_ADDITION_GEMS) + info.factor).toEString()
            PrizeInfo.PrizeType.CHEST -> ""
            PrizeInfo.PrizeType.ADS_BANNER -> ""
            else -> info.factor.toEString()
        }
    }

    fun onRateUsButtonClicked() {
        mainInteractor.onMarketRated()
    }

    fun getFreeSpinsRX() = mainInteractor.getFreeSpinsRX()

    fun getSpinTimeRX() = mainInteractor.getSpinTimeRX()

    fun getGemsRX() = mainInteractor.getGemsRX()

    /**
     * The three ad calls do nothing when no AdsProvider is registered, and in that case the
     * callback is never invoked.
     */
    fun showRewardedAds(callback: (Boolean) -> Unit) {
        if (context.contains(AdsProvider::class.java))
            context.inject<AdsProvider>().showRewardAds(callback)
    }

    fun showBannerAds(callback: (Boolean) -> Unit) {
        if (context.contains(AdsProvider::class.java))
            context.inject<AdsProvider>().showBannerAds(callback)
    }

    fun loadAds() {
        if (context.contains(AdsProvider::class.java))
            context.inject<AdsProvider>().loadAds()
    }

    fun onAdsButtonAttached() {
        loadAds()
    }

    /**
     * Simulates a click on the parent of each visible hand pointer, first on the UI and then on
     * the stage, so both can fire in one call.
     */
    fun clickHandDebug() {
        if (ui.hand.isVisible) {
            ui.hand.parent?.simulateClick()
        }
        if (stage.hand.isVisible) {
            stage.hand.parent?.simulateClick()
        }
    }

    fun getGuardianPrice(): Price = mainInteractor.getGuardianPrice()

    fun setStageVisible(visible: Boolean) {
        stage.root.isVisible = visible
    }

    fun onZooming(zoom: Boolean) {
        context.inject<SwipeLineLocker>().needLock()
    }

    /**
     * A swipe lock is needed while a dialog is shown or the stage is zooming; the catch returns
     * false when ui or stage is not yet assigned or the check throws.
     */
    fun needSwipeLock(): Boolean {

        return try {
            ui.dialogIsShown() || stage.zooming
        } catch (e: Exception) {
            false
        }
    }
}
