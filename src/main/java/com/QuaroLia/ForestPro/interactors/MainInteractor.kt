/*
 * Sits between the scene and the repository's game state, reading that state through
 * repository.state on every access and changing score, gems, chests and zones in response to
 * player actions. Results go out through Rx subjects that the UI observes. Construction applies
 * offline time, starts a 300 ms update tick, loads the remote business model, fetches gem prices
 * and wires the purchase and analytics streams, all held in subs, so dispose must be called to
 * stop them. A real-money gem purchase returns through the billing provider's success stream into
 * addGemsForReal, which credits the gems and saves progress.
 */
package com.QuaroLia.ForestPro.interactors

import com.QuaroLia.ForestPro.AdsListener
import com.QuaroLia.ForestPro.AdsProvider
import com.QuaroLia.ForestPro.AnalyticsProvider
import com.QuaroLia.ForestPro.BillingProvider
import com.QuaroLia.ForestPro.BusinessModel
import com.QuaroLia.ForestPro.BuyGemsInfo
import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.InternetProvider
import com.QuaroLia.ForestPro.MailProvider
import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.PrizeInfo
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.DailyCard
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.models.OpenChestResult
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.SpinPrize
import com.QuaroLia.ForestPro.models.SpinResult
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.models.cards.BuyGemCard
import com.QuaroLia.ForestPro.models.cards.Card
import com.QuaroLia.ForestPro.models.cards.StoreCard
import com.QuaroLia.ForestPro.repository.Repository
import com.badlogic.gdx.math.MathUtils
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ktx.inject.Context
import java.util.concurrent.TimeUnit

class MainInteractor(val context : Context) : AdsListener {
	val repository : Repository = context.inject()
	val billingProvider : BillingProvider = context.inject()
	val buyGemsInfo : BuyGemsInfo = context.inject()
	
	val subs = CompositeDisposable()
	val aviatorInteractor = AviatorInteractor(context)
	
	/**
	 * Taken from the first ground, so grounds must be non-empty at construction. This works only
	 * because repository is declared earlier and is already injected when the initializer reads
	 * state.
	 */
	var currentGround : Ground = state.grounds[0]
	
	private fun getCurrentState() = repository.state
	/**
	 * Re-reads repository.state on each access, so a state object replaced in the repository is
	 * picked up without rebuilding the interactor.
	 */
	val state get() = getCurrentState()
	
	internal var model = BusinessModel()
	private var defaultModel = BusinessModel()
	/**
	 * Each gem card's count comes from the remote model's gemsForCard, then from the default
	 * model, then 100. For example, an id missing from both maps gets 100 gems.
	 */
	fun setupModel(){
		buyGemsInfo.cards.forEach {
			val count = model.gemsForCard.getOrElse(it.idCard){defaultModel.gemsForCard.getOrElse(it.idCard){ 100 }}
			it.count = count
		}
		println("setup MODEL ${model.hashCode()}")
	}
	
	/**
	 * The filter drops purchase ids with no matching card, so the map's firstOrNull finds a card
	 * for every id that passes.
	 */
	val successGemsPurchaseObservable: Observable<BuyGemCard> = context.inject<BillingProvider>().getSuccessPurchaseObservable()
	.filter { context.inject<BuyGemsInfo>().cards.any { i -> i.idCard == it } }
	.map { context.inject<BuyGemsInfo>().cards.firstOrNull { gem -> gem.idCard == it }!! }
	
	/**
	 * Receives false when the billing flow in buyGemsForReal reports an unsuccessful purchase.
	 */
	val errorSubject = PublishSubject.create<Boolean>()
	
	/**
	 * A BehaviorSubject, so a subscriber that attaches later still receives the most recently
	 * collected zone.
	 */
	val animateCollectSubject = BehaviorSubject.create<Zone>()
	val openChestSubject = PublishSubject.create<OpenChestResult>()
	val dailySubject = PublishSubject.create<DailyCard>()
	val spinResultSubject = PublishSubject.create<SpinPrize>()
	val adsLoadedObservable = BehaviorSubject.create<Boolean>()
	
	override fun onAdsLoaded(ok:Boolean){
		adsLoadedObservable.onNext(ok)
	}
	
	/**
	 * Once subs is disposed, RxJava disposes anything added to it afterwards, so the interactor
	 * cannot be reused after this call.
	 */
	fun dispose(){
		aviatorInteractor.dispose()
		subs.clear()
		subs.dispose()
	}
	
	val cardBuyAvailableSubject = PublishSubject.create<Boolean>()
	val dailyRevenueNotificationSubject = PublishSubject.create<DailyRevenueNotification>()
	
	/**
	 * Built once from the zones present at construction. It maps each zone id to a score-driven
	 * stream that emits only when the closure's result changes, so zones added later have no
	 * entry.
	 */
	val buyAvailableObservable = state.zones.map {
		it.id to state.scoreSubject.map( MainInteractorBuyAvailableObservableClosure1x1(it) ).distinctUntilChanged()
	}.toMap()
	
	val localUpgradeLevelUpSubject = BehaviorSubject.create<Zone>()
	
	init {
		// Applies elapsed offline time before the periodic tick starts.
		state.updateFromLastTime()
		
		// The tick passes a fixed 300 ms to updateState on each emission, whatever time has really
		// passed between ticks.
		subs.add(Observable.interval(0,300,TimeUnit.MILLISECONDS).observeOnScene().subscribe {
			updateState(300)
		})
		
		// startWith runs the parse and setupModel once at subscription, before remote config
		// emits. A failed parse is swallowed and the previous model stays.
		subs.add(Cfg.remoteConfig.modelObservable.startWith("{}").subscribe {
			try{
				model = Gson().fromJson(it, BusinessModel::class.java)
				setupModel()
			}catch (e:Exception){}
		})
		
		// Only cards whose id appears in the returned price map get a new price; the rest keep
		// their current one.
		subs.add(billingProvider.getInAppBillingsSingle(listOf("gems_0", "gems_1", "gems_2", "gems_3", "gems_4")).subscribe({ prices ->
			buyGemsInfo.cards.forEach { card -> prices[card.idCard]?.let { card.price = it } }
		},MainInteractorClosure4))
		
		subs.add(successGemsPurchaseObservable.subscribe {
			context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.BUY_GEMS)
			addGemsForReal(it)
		})
		
		subs.add(openChestSubject.subscribe {
			if(it.isMaxLevel){
				context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.PUZZLE_MAX_LEVEL)
			}
			
			// Logs the mine opening only for a level-up of a zone with id above 20, and only while
			// exactly one zone of ground 2 is at global level 1.
			if(it.zone.id > 20 && it.levelUp && state.getZones(2).filter { it.globalLVL == 1 }.count() == 1){
				context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.OPENED_MINE)
			}
		})
		
		// Cards with a negative zone are always kept; the others count only if a zone at that
		// position exists.
		fun filtration(card:Card) = card.zone < 0 || isZonePositionExists(card.zone)
		
		// number of score cards that the current score can pay for
		subs.add(state.scoreSubject
			.map { score -> state.cardManager.getScoreCards( ::filtration ).count { it.price.type == Price.SCORE && it.price.cost < score } }
			.distinctUntilChanged { before, after -> after <= before }
			.subscribe { cardBuyAvailableSubject.onNext(true) })
		
		// The stream above compares each count with the previous one and emits true only when the
		// count rises, plus once for the first value. For counts 0, 2, 2, 1, 3 it emits for 0, 2
		// and 3. This stream emits false each time the count changes to 0.
		subs.add(state.scoreSubject
			.map { score -> state.cardManager.getScoreCards( ::filtration ).count { it.price.type == Price.SCORE && it.price.cost < score } }
			.distinctUntilChanged()
			.filter { it == 0 }
			.subscribe { cardBuyAvailableSubject.onNext(false) })
	}
	
	/**
	 * Moves to the next ground id only if it is in range and that ground has a zone with global
	 * level above 0; otherwise it wraps to 0. For example, with 3 grounds and current id 2, the
	 * next id is 0. If no ground has the chosen id, currentGround stays unchanged.
	 */
	fun nextGround(){
		fun findNext() = (currentGround.id + 1)
		.takeIf { it < state.grounds.size }
		.let { if(it != null){
			if(state.grounds[it].zones.any { it.globalLVL > 0 })
				it
			else
				0
		}else 0 }
		
		currentGround = state.grounds.firstOrNull { it.id == findNext() } ?: currentGround
	}
	
	fun updateState(dt: Long){
		state.update(dt)
	}
	
	fun convertScoreToStock(){
		state.convertScoreToStock()
	}
	
	fun isChestBuyAvailable() = state.mission >= Missions.EQUIP_7_WORKPLACES.order
	
	/**
	 * Adds the zone's score times collectFactor, so a score of 50 with factor 2 adds 100. Progress
	 * is kept for auto-collect positions, so those zones keep accumulating.
	 */
	fun onZoneCollect(zone:Zone, collectFactor:Float = 1f): Boolean {
		if(zone.collected()){
			state.score += zone.score * collectFactor
			zone.score = 0.0
			if(!state.cardManager.isAutoCollect(zone.position)){
				zone.progress = 0
			}
			animateCollectSubject.onNext(zone)
			return true
		}else{
			return false
		}
	}
	
	fun isGuardianExist(ground:Ground) = ground.guardTime > 0
	
	val aviatorReward get() = model.aviatorReward
	
	/**
	 * Only a GEMS price deducts anything. An ADS price just logs an event, and FREE costs nothing,
	 * yet all three appoint the guardian.
	 */
	fun hireGuardian(ground:Ground): Boolean {
		val price = getGuardianPrice()
		return if(buyAvailable(price)){
			if(price.type == Price.ADS){
				context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.AD_GUARDIAN)
			}
			if(price.type == Price.GEMS){
				state.gems -= price.cost
				context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.GEMS_GUARDIAN)
			}
			onGuardianAppoint(ground)
			true
		}else{
			false
		}
	}
	
	fun onGuardianAppoint(ground:Ground){
		ground.guardTime = ground.guardMaxTime
		context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.GUARDIAN_APPOINT)
	}
	fun onGuardianProlong(ground:Ground){
		// Adds a full guardMaxTime on top of the remaining time instead of resetting it.
		ground.guardTime += ground.guardMaxTime
		context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.GUARDIAN_PROLONG)
	}
	
	/**
	 * An ADS card credits gems at once. A REAL card only starts the billing flow, and its gems
	 * arrive later through successGemsPurchaseObservable.
	 */
	fun buyGemsForReal(card: BuyGemCard){
		if(card.price.type == Price.ADS){
			context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.AD_BUY_GEMS)
			addGemsForReal(card)
		}
		if(card.price.type == Price.REAL){
			subs.add(billingProvider.buyGems(card.idCard).subscribeOn(Schedulers.io()).subscribe({
				if(!it) errorSubject.onNext(it)
			},MainInteractorBuyGemsForRealClosure2))
		}
	}
	
	fun addGemsForReal(card:BuyGemCard){
		state.gems += card.count
		saveProgress()
	}
	
	fun onMarketRated(){
		context.inject<MailProvider>().rateApp()
		context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.RATE_US_EVENT)
		state.marketRateUSDone()
	}
	
	fun isMarketRated() = state.marketRated
	
	/**
	 * Deducts the cost as read before upgradeLocal runs, then reports a level-up through
	 * localUpgradeLevelUpSubject.
	 */
	fun onZoneLocalUpgrade(zone: Zone): Boolean {
		return if(isZoneLocalUpgradeAvailable(zone)){
			state.score -= zone.upgradeLocalCost
			zone.upgradeLocal()
			if(zone.isLevelUP){
				localUpgradeLevelUpSubject.onNext(zone)
			}
			true
		}else{
			false
		}
	}
	/**
	 * A score exactly equal to the cost is enough.
	 */
	fun isZoneLocalUpgradeAvailable(zone: Zone): Boolean = zone.upgradeLocalCost <= state.score
	
	fun getInstructationPoints() = state.getInstructationPoints()
	
	fun checkInstructation(points:Int) = state.checkInstructation(points)
	
	fun buyAvailable(zone:Zone): Boolean = state.buyAvailable(zone)
	
	fun buyAvailable(price:Price): Boolean = state.buyAvailable(price)
	
	fun getHelperProgress() = state.mission
	
	fun getHelperProgressRX() = state.missionSubject
	
	val scoreRX get() = state.scoreSubject
	
	fun getStockRX() = state.stockSubject
	
	fun getGemsRX() = state.gemsSubject
	
	/**
	 * Looks up by id first and falls back to position.
	 */
	fun getFirstZone() = state.zones.find { it.id == 0 } ?: state.zones.find { it.position == 0 }
	val secondZone get() = state.zones.find { it.id == 1 } ?: state.zones.find { it.position == 1 }
	
	val chestPrice : Double
		get() = state.chestPrice
	
	fun buy(zone:Zone){
		state.buy(zone)
	}
	
	fun buy(card:StoreCard){
		if(state.buy(card) && card.cardPrice.type == Price.ADS){
			context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.AD_BUY_CARD)
		}
	}
	
	/**
	 * CHEST factors are truncated to Int. TIME factors are hours, so a factor of 2 advances the
	 * state by 7,200,000 ms. Zone-part and ultimate-chest prizes emit on openChestSubject only
	 * when the state returns a result.
	 */
	fun apply(daily: DailyCard) {
		with(daily){
			when(type){
				PrizeInfo.PrizeType.CHEST -> {
					state.chests += factor.toInt()
				}
				PrizeInfo.PrizeType.GEMS -> {
					state.gems += factor
				}
				PrizeInfo.PrizeType.TIME -> {
					val timerFactor = factor * (3600 * 1000)
					state.update(timerFactor.toLong())
				}
				PrizeInfo.PrizeType.STOCK_MULTIPLY->{
					state.stock *= factor
				}
				PrizeInfo.PrizeType.STOCK_PERCENT->{
					state.stockPercent += factor
				}
				PrizeInfo.PrizeType.SCORE_MULTIPLY->{
					state.score *= factor
				}
				PrizeInfo.PrizeType.ZONE_PARTS -> {
					state.openZone()?.run {
						openChestSubject.onNext(this)
					}
				}
				PrizeInfo.PrizeType.CHEST_ULTIMATE -> {
					state.openUltimateChest()?.run {
						openChestSubject.onNext(this)
					}
				}
				else->{}
			}
		}
	}
	
	fun onMissionDone(){
		// Logs a lowercased mission name only if a mission's value equals the current counter; the
		// counter increments either way.
		Missions.values().filter { state.mission == it.invoke() }.firstOrNull()?.run {
			context.inject<AnalyticsProvider>().sendEvent(name.lowercase(), mapOf(AdsProvider.SPENT_TIME to state.totalSpentTime) )
		}
		state.mission++
	}
	
	fun onStageCreated(){
		val sumScore = state.zones.fold(0.0){sum, zone -> sum + zone.score}
		// Offers the notification only when zones hold more than 100 in total and the last save is
		// older than the configured delay.
		if(sumScore > 100 && System.currentTimeMillis() - state.lastTime > Cfg.DAILY_REVENUE_NOTIFICATION_DELAY){
			dailyRevenueNotificationSubject.onNext(DailyRevenueNotification(sumScore, Cfg.remoteConfig.showDailyRevenueMultiply))
		}
	}
	
	/**
	 * Doubles every zone's score and reports the already doubled total, so zones holding 30 and 70
	 * become 60 and 140 and the notification carries 200.
	 */
	fun multiplyDailyRevenue(){
		val factor = 2.0
		val sumScore = state.zones.fold(0.0){sum, zone -> sum + zone.score} * factor
		state.zones.forEach {
			it.score *= factor
		}
		dailyRevenueNotificationSubject.onNext(DailyRevenueNotification(sumScore, false))
	}
	
	fun buyChestForScore() {
		state.buyChestForScore()
	}
	
	fun addChests(count:Int) {
		state.chests += count
	}
	
	fun buyChestsForGems() {
		state.buyChestsForGems()
	}
	
	fun enableUltimateChestCard(): Boolean {
		return state.enableUltimateChest()
	}
	
	fun buyUltimateChest() = state.buyUltimateChestForGems()?.run {
		openChestSubject.onNext(this)
	}
	
	/**
	 * The timestamp is set before saving; onStageCreated later measures the delay from it.
	 */
	fun saveProgress() {
		state.lastTime = System.currentTimeMillis()
		repository.saveProgress()
	}
	
	fun multiplyDebug() {
		val factor = 2.0
		state.score *= factor
		state.gems *= factor
		state.stock *= factor
	}
	
	fun openRandomChest(): OpenChestResult? {
		// Returns null with no chests, and also when the state yields no result; openChestSubject
		// emits only for a real result.
		if(state.chests==0) return null
		return state.openRandomChest()?.apply {
			openChestSubject.onNext(this)
		}
	}
	
	fun isSoundEnable(): Boolean {
		return state.soundEnable
	}
	
	fun isMusicEnable(): Boolean {
		return state.musicEnable
	}
	
	fun isMusicEnableRX() = state.musicSubject
	
	fun setSound(enable: Boolean) {
		state.soundEnable = enable
	}
	
	fun setMusic(enable: Boolean) {
		state.musicEnable = enable
	}
	
	fun getDailyBonus(){
		val manager = state.dailyManager
		val prizeInfo = context.inject<PrizeInfo>()
		
		if(manager.isAvailable()){
			val card = prizeInfo.cards[manager.currentBonus]
			manager.onDailyOpened()
			apply(card)
			dailySubject.onNext(card)
		}
	}
	
	/**
	 * A boss counts as present once at least six zones on the ground exist.
	 */
	fun bossExists(groundId:Int)  = state.getZones(groundId).filter { it.isExists }.count() >= 6
	
	fun getBossExistsObservable(groundId:Int)  = zonesEquiped(groundId, 6)
	
	/**
	 * combineLatest emits only after every zone's existSubject has emitted at least once.
	 */
	fun zonesEquiped(groundId:Int, count:Int): Observable<Boolean> {
		return Observable.combineLatest(state.getZones(groundId).map{it.existSubject},
			{ values -> values.count { it as Boolean } >= count } )
		.distinctUntilChanged()
	}
	
	fun isZonePositionExists(position:Int): Boolean {
		return state.zones.any { it.position == position && it.isExists }
	}
	
	/**
	 * The jackpotExists flag is set by a random roll below blockJackpot, by low gems with no free
	 * spins, or when fewer than 4 spins have passed since the last jackpot.
	 */
	fun spinWheel(fromDegree:Float): SpinResult {
		
		val lowGems : Boolean = state.freeSpins == 0 && state.gems <= 80
		val jackpotExists = MathUtils.random(1f) < Cfg.remoteConfig.blockJackpot || lowGems || state.jackpotPosition < 4
		
		val spinResult = SpinResult().also {
			it.spin(fromDegree, jackpotExists)
			spinResultSubject.onNext( it.prize )
		}
		
		// A free spin is used first; otherwise gems are charged only if enough remain.
		if(state.freeSpins > 0){
			state.freeSpins--
			state.freeSpins = Math.max(0, state.freeSpins)
		}else if(state.gems >= Cfg.SPIN_GEM_COST){
			state.gems -= Cfg.SPIN_GEM_COST
		}
		// The cooldown restarts only when the previous one is within 1000 ms of ending.
		if(state.spinTime <= 1000L ){
			state.spinTime = Cfg.SPIN_COOLDOWN
		}
		
		when(spinResult.prize.type){
			PrizeInfo.PrizeType.ADS_BANNER->{
				println("ads")
			}
			PrizeInfo.PrizeType.CHEST->{
				state.chests += spinResult.prize.factor.toInt()
			}
			// TIME prizes here are minutes, unlike the hours used for daily cards.
			PrizeInfo.PrizeType.TIME->{
				state.update(spinResult.prize.factor.toLong() * 60 * 1000)
			}
			PrizeInfo.PrizeType.GEMS->{
				state.gems += spinResult.prize.factor
			}
			// The factor is a fraction, so 0.5 multiplies the score by 1.5.
			PrizeInfo.PrizeType.SCORE_ADD->{
				state.score *= 1 + spinResult.prize.factor
			}
			PrizeInfo.PrizeType.GEMS_JACKPOT->{
				// For example, at jackpotPosition 5 this adds the factor plus five times
				// JACKPOT_ADDITION_GEMS.
				state.gems += spinResult.prize.factor + Cfg.JACKPOT_ADDITION_GEMS * state.jackpotPosition
			}
			else->{}
		}
		
		// The counter tracks spins since the last jackpot and feeds both the jackpot bonus and the
		// flag above.
		if(spinResult.prize.type == PrizeInfo.PrizeType.GEMS_JACKPOT){
			state.jackpotPosition = 0
		}else{
			++state.jackpotPosition
		}
		
		context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.SPIN_WHEEL)
		
		return spinResult
	}
	
	fun getFreeSpinsRX() = state.freeSpinsSubject
	
	fun getSpinTimeRX() = state.spinTimeSubject
	
	/**
	 * Gems are charged only when the player has strictly more than the price: with a price of 50
	 * and exactly 50 gems, the player watches an ad if online and hires for free if offline.
	 */
	fun getGuardianPrice(): Price {
		val gems = model.guardianGems
		val internetConnected = context.inject<InternetProvider>().isConnected()
		return when{
			state.gems > gems -> Price(Price.GEMS, gems.toDouble()  )
			!internetConnected -> Price(Price.FREE, 0.0 )
			else -> Price(Price.ADS, 1.0)
		}
	}
}
