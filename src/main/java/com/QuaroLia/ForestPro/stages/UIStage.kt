/*
 * Builds the game's on-screen controls and hosts every modal dialog and notification above them.
 * Button taps are passed to the injected Presenter, which calls back into the show and setup
 * methods here. Score, stock, gem and alert counters follow Rx streams from MainInteractor and
 * Presenter; these are subscribed at construction and released in dispose. Only one dialog is
 * tracked at a time in currentDialog: showDialog first closes whatever is open, then reveals the
 * shadow and the abort button, and hideDialogs undoes this. Buttons whose presence can change
 * record their table cells, so they can be collapsed to zero size rather than only hidden.
 */
package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.AnalyticsProvider
import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.IconProvider
import com.QuaroLia.ForestPro.MailProvider
import com.QuaroLia.ForestPro.PrizeInfo
import com.QuaroLia.ForestPro.SkinProvider
import com.QuaroLia.ForestPro.SpineAnimation
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.actors.AlertIcon
import com.QuaroLia.ForestPro.actors.Appearanceable
import com.QuaroLia.ForestPro.actors.BossRewardScene
import com.QuaroLia.ForestPro.actors.CardPattern
import com.QuaroLia.ForestPro.actors.CollectionView
import com.QuaroLia.ForestPro.actors.Hand
import com.QuaroLia.ForestPro.actors.Notification
import com.QuaroLia.ForestPro.actors.OpenChestScene
import com.QuaroLia.ForestPro.actors.PersonTextureProvider
import com.QuaroLia.ForestPro.actors.PuzzleView
import com.QuaroLia.ForestPro.actors.ShopView
import com.QuaroLia.ForestPro.actors.SpinView
import com.QuaroLia.ForestPro.actors.UnAbortable
import com.QuaroLia.ForestPro.actors.dailyView
import com.QuaroLia.ForestPro.actors.ui.AbortButton
import com.QuaroLia.ForestPro.actors.ui.Adsbutton
import com.QuaroLia.ForestPro.actors.ui.DialogButton
import com.QuaroLia.ForestPro.actors.ui.getButtonForPrice
import com.QuaroLia.ForestPro.actors.ui.setupDialog
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.extensions.toEString
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.models.OpenChestResult
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.QuaroLia.ForestPro.styles
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Cell
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.utils.Drawable
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Scaling
import com.badlogic.gdx.utils.viewport.ScreenViewport

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.KTableWidget
import ktx.scene2d.button
import ktx.scene2d.container
import ktx.scene2d.label
import ktx.scene2d.stack
import ktx.scene2d.scene2d
import ktx.scene2d.table
import ktx.scene2d.verticalGroup
import ktx.style.get

import main.java.com.focuspoint.gdxutils.SpineActor

import unnamed.centerX
import unnamed.centerY
import unnamed.getAtlas
import unnamed.pulse
import unnamed.then

/**
 * The viewport sets world units per pixel to Cfg.WORLD_HEIGHT divided by the screen height, so the
 * stage is always Cfg.WORLD_HEIGHT units tall. For example, a world height of 1920 on a 960-pixel
 * screen gives 2 units per pixel; the width then follows the screen's aspect ratio.
 */
class UIStage(val context: Context) : Stage(ScreenViewport().apply {
    unitsPerPixel = Cfg.WORLD_HEIGHT / Gdx.graphics.height
}, context.inject<Batch>()) {

    lateinit var tableUI: Table

    lateinit var gemsLine: Table
    lateinit var stockLine: Table
    lateinit var scoreLine: Table

    lateinit var scoreLabel: Label
    lateinit var stockLabel: Label
    lateinit var gemsLabel: Label
    lateinit var instructorTimeLabel: Label

    lateinit var shopButton: Button
    lateinit var menuButton: Button
    lateinit var dailyButton: Button
    lateinit var wheelButton: Button
    lateinit var abortButton: Button
    lateinit var upgradeButton: Button
    lateinit var groundButton: Button
    lateinit var collectionButton: Group

    // Plays its "active" animation from showHelperMessage when the helper text changes, but only
    // while it is visible.
    lateinit var helperFlash: SpineActor

    // Pointer shown by showHand over dialogHandTarget; it stays hidden until then.
    lateinit var hand: Hand

    private lateinit var helperMessage: Label

    lateinit var shopAlert: AlertIcon
    lateinit var dailyAlert: AlertIcon
    lateinit var fortuneAlert: AlertIcon
    lateinit var chestAlert: AlertIcon

    val mainInteractor: MainInteractor = context.inject()
    val presenter: Presenter = context.inject()
    val skin: Skin = context.inject()
    // Holds every subscription made in initSubscriptions; dispose releases them all at once.
    var subs = CompositeDisposable()
    var personTextureProvider: PersonTextureProvider = context.inject()
    var iconProvider = IconProvider(skin)

    val pad = Cfg.PAD
    // A getter, so each layout call reads the size from the config at the moment it runs.
    val buttonSize: Float get() = Cfg.config.sizes.buttonSize

    // Filled by bind while setupUI runs; show and layoutCell look actors up here. An actor that
    // was never bound is silently ignored by both.
    val cells = HashMap<Actor, Cell<*>>()

    // The single dialog currently open, or null when none is. showDialog replaces it and
    // hideDialogInternal clears it.
    var currentDialog: Group? = null
    // Set by setupBuyDialog to its buy button so that showHand can point at it.
    var dialogHandTarget: Actor? = null
    // The most recent notification; showNotification animates it out before showing the next one.
    var currentNotification: Notification? = null

    // A full-screen dim layer behind dialogs. It is hidden until showDialog and hidden again at
    // the start of hideDialogs.
    val shadowBackground: KTableWidget = scene2d.table {
        setFillParent(true)
        background = skin.get<Drawable, UI>(UI.shadow_background)
        isVisible = false
    }

    // Order matters. The shadow is added first so it draws beneath the button table and every
    // later dialog. The hand comes after the table so it draws above it. Subscriptions come last
    // because their callbacks write to labels and alert icons that only exist once setupUI has
    // run.
    init {
        addActor(shadowBackground)
        setupUI()
        setupHand()
        initSubscriptions()
    }

    // The hand is added to the stage at once but stays invisible until showHand or its own
    // appearance calls.
    fun setupHand() {
        hand = Hand(context, 1f)
        hand.isVisible = false
        addActor(hand)
    }

    // The main table stacks, from top to bottom: the top button bar, the instructor timer, an
    // expanding spacer, the helper message area and the bottom button bar. The resource panels,
    // the top-aligned table and the abort button are added on top of it as separate overlays.
    fun setupUI() {
        val resourcesTable = setupResourcesTable()
        val diabloTable = setupDiabloTable()
        tableUI = scene2d.table {
            setFillParent(true)

            // Top bar. The leading empty cell is two button widths wide, keeping the buttons away
            // from the left edge, where the top-left resource panels sit.
            table { cell ->
                add().width(2 * buttonSize).height(buttonSize).expandX()

                collectionButton = button(UI.chest_button()) { buttonCell ->
                    this.name = UI.chest_button()
                    // The alert badge is a child of the button, so it moves, collapses and hides
                    // together with it.
                    chestAlert = AlertIcon(this@UIStage.skin.getDrawable(UI.alert()))
                    addActor(chestAlert)
                    onClick(sound.button) {
                        presenter.onCollectionButtonClicked()
                    }
                    // Binding the cell lets showCollectionButton shrink this slot to zero.
                    bind(buttonCell.size(buttonSize).expandX())
                }

                shopButton = button(UI.shop_button()) { buttonCell ->
                    this.name = UI.shop_button()
                    shopAlert = AlertIcon(this@UIStage.skin.getDrawable(UI.alert()))
                    // The shop badge starts hidden. Unlike the chest and daily badges, no
                    // subscription here drives it; only showShopAlert callers do.
                    showShopAlert(false)
                    addActor(shopAlert)
                    onClick(sound.button) {
                        presenter.onShopClicked()
                    }
                    bind(buttonCell.size(buttonSize).expandX())
                }

                menuButton = button(UI.menu_button()) { buttonCell ->
                    this.name = UI.menu_button()
                    onClick(sound.button) {
                        presenter.onMenuClicked()
                    }
                    bind(buttonCell.size(buttonSize).expandX().align(Align.right))
                }

                // Stretches the bar across the full table width so the expanding button cells
                // spread out.
                cell.fillX()

                padTop(pad)
            }

            row()

            // The cell height is fixed at buttonSize, so the row keeps its height when
            // setInstructorTime blanks the text.
            instructorTimeLabel = label(" ", styles.light()) { cell ->
                setFontScale(2f)
                cell.height(buttonSize)
            }

            row()

            // An empty cell that expands to take all leftover height, pushing the helper area and
            // bottom bar down to the bottom edge.
            add().expand().row()

            // The stack draws the helper text and the flash animation in the same area, one over
            // the other.
            stack {
                container {
                    helperMessage = label(" ", styles.light())
                }
                container {
                    helperFlash = SpineAnimation.flash.create(context)
                    addActor(helperFlash)
                }
            }
            row()

            // Bottom bar, built the same way as the top bar: each button's cell is bound so it can
            // be collapsed.
            table { cell ->
                wheelButton = button(UI.wheel_button()) { buttonCell ->
                    this.name = UI.wheel_button()
                    fortuneAlert = AlertIcon(this@UIStage.skin.getDrawable(UI.alert()))
                    // Hidden at start; only showFortuneAlert changes it later.
                    showFortuneAlert(false)
                    addActor(fortuneAlert)
                    onClick(sound.button) {
                        presenter.onWheelButtonClicked()
                    }
                    bind(buttonCell.size(buttonSize).expandX())
                }

                upgradeButton = button(UI.upgrade_button()) { buttonCell ->
                    this.name = UI.upgrade_button()

                    onClick(sound.button) {
                        presenter.onLocalUpgradeCall()
                    }
                    bind(buttonCell.size(buttonSize).expandX())
                }

                dailyButton = button(UI.daily_button()) { buttonCell ->
                    this.name = UI.daily_button()
                    dailyAlert = AlertIcon(this@UIStage.skin.getDrawable(UI.alert()))
                    addActor(dailyAlert)
                    onClick(sound.button) {
                        presenter.onDailyButtonClicked()
                    }
                    bind(buttonCell.size(buttonSize).expandX())
                }

                groundButton = button(UI.ground_button()) { buttonCell ->
                    this.name = UI.ground_button()
                    onClick(sound.button) {
                        presenter.onChangeGroundClicked()
                    }
                    bind(buttonCell.size(buttonSize).expandX())
                }

                // A zero-width cell that is buttonSize tall keeps the bar at full height even when
                // show has collapsed every button to size 0.
                add().size(0f, buttonSize)
                cell.fillX()

                padBottom(pad)

            }
            row()
        }

        // These are added with plusAssign as plain children, not as cells. Each one fills the
        // parent itself and positions its content by its own alignment, overlaying the rows above.
        tableUI += resourcesTable
        tableUI += diabloTable

        // The abort button is not bound to cells, so showAbortButton only toggles its visibility.
        tableUI += scene2d.table {
            align(Align.bottomLeft)

            abortButton = button(UI.abort_button()) { cell ->
                onClick(sound.button) {
                    presenter.onAbortClicked()
                }
                cell.size(buttonSize)
            }
        }

        addActor(tableUI)
    }

    // An empty full-size table aligned to the top. Nothing is placed in it here.
    fun setupDiabloTable(): KTableWidget = scene2d.table {
        setFillParent(true)
        align(Align.top)
    }

    // Three stacked panels aligned top-left: coins, gems and stock. Each is kept in a field so
    // showResources can toggle it.
    fun setupResourcesTable(): KTableWidget = scene2d.table {
        setFillParent(true)
        align(Align.topLeft)
        val height = Cfg.WORLD_HEIGHT

        //Score Line
        scoreLine = table { cell ->
            background = skin.get<Drawable, UI>(UI.resource_panel)
            add(Image(skin.getDrawable(UI.coin())))
            scoreLabel = label("0", styles.light()) { labelCell ->
                labelCell.padLeft(pad).align(Align.left).expandX()
            }
            // Only the score panel has a fixed width of 350. The other two size to their content.
            cell.padBottom(pad).width(350f).align(Align.left)
        }

        row()

        //gems
        gemsLine = table { cell ->
            background = skin.get<Drawable, UI>(UI.resource_panel)
            add(iconProvider.getPriceSmallIcon(Price.GEMS)).size(80f)
            gemsLabel = label("0", styles.light()) { labelCell ->
                labelCell.padLeft(pad).align(Align.left).expandX()
            }
            val plus = Image(this@UIStage.skin.getDrawable(UI.plus()))
            plus.name = UI.plus()
            // The plus icon only forwards the tap to the presenter.
            plus.onClick(sound.button) { presenter.onGemPlusClicked() }
            add(plus)
            cell.padBottom(pad).align(Align.left)
        }

        row()

        //STOCK LINE
        stockLine = table { cell ->
            background = skin.get<Drawable, UI>(UI.resource_panel)
            add(iconProvider.getPriceSmallIcon(Price.STOCK)).size(80f)
            stockLabel = label("0", styles.light()) { labelCell ->
                labelCell.padLeft(pad).align(Align.left).expandX()
            }

            val question = Image(this@UIStage.skin.getDrawable(UI.question()))
            // The dialog is rebuilt on every tap, so the percentages it shows are read fresh from
            // the presenter each time.
            question.onClick(sound.button) { showDialog(setupStockInfoDialog()) }
            question.name = UI.question()
            add(question)
            cell.padBottom(pad).align(Align.left)
        }

        // All three counters start at font scale 1; the instructor timer label is scaled
        // separately to 2.
        listOf(scoreLabel, gemsLabel, stockLabel).forEach {
            it.setFontScale(1f)
        }
    }

    // The title falls back to a single space when the zone has no info or no name. The buy button
    // closes this dialog before calling presenter.buy, so any dialog that buy opens is not closed
    // by this same handler.
    fun setupBuyDialog(zone: Zone): Group {
        val info = zone.info()
        val name = info?.name?.invoke() ?: " "
        val icon = IconProvider(skin).getIcon(zone, context, 2.5f)

        val btnBuy = DialogButton(context).apply {
            setText(LNG.BUY)
            onClick(sound.button) {
                hideDialogs()
                presenter.buy(zone)
            }
            // Makes this button the target of showHand, for example to point a tutorial at it.
            dialogHandTarget = this
        }

        // The typed null decides which setupDialog overload is called when the description slot is
        // empty.
        return setupDialog(context, name, null as Actor?, icon, btnBuy)
    }

    // Zero or negative values blank the label instead of showing a number.
    fun setInstructorTime(time: Int) {
        instructorTimeLabel.setText(if (time > 0) time.toString() else " ")
    }

    // Counts down once per second from Cfg.INSTRUCTOR_TIME_SEC. When the count reaches zero,
    // clearing subTime disposes the interval, and that fires doOnDispose: the listener,
    // presenter.onInstructorTimeLeft, then a blank label. With a start of 3, the label shows 2,
    // then 1, then blank, and the callbacks run at the third second. Nothing outside this method
    // holds subTime, so the countdown ends only by reaching zero.
    fun showInstructorTimer(listener: () -> Unit) {
        val subTime = CompositeDisposable()
        var time: Int = Cfg.INSTRUCTOR_TIME_SEC
        subTime.add(Observable.interval(1, TimeUnit.SECONDS)
                .observeOnScene()
                .doOnDispose {
                    listener()
                    presenter.onInstructorTimeLeft()
                    setInstructorTime(0)
                }
                .subscribe {
                    time -= 1
                    setInstructorTime(time)
                    if (time == 0) {
                        subTime.clear()
                    }
                })
    }

    // Drops a random region from the things atlas at the dialog's centre. Two actions run in
    // parallel: a sideways drift of up to one dialog width either way over 0.6 s, and a rise of up
    // to the dialog's height that falls back over two 0.3 s halves. The image then removes itself.
    // Because it is added to the stage root after the dialog, it draws above it.
    internal fun showThings(dialog: Actor) {
        val am = context.inject<AssetManager>()
        val atlas = am.getAtlas(Cfg.config.textures.thingsAtlas)
        val image = Image(atlas.regions.random())
        image.setPosition(dialog.centerX() - image.width / 2, dialog.centerY() - image.height / 2)
        val x = MathUtils.random(-dialog.width, dialog.width)
        val y = MathUtils.random(dialog.height)
        image += Actions.moveBy(x, 0f, 0.6f)
        image += Actions.moveBy(0f, y, 0.3f, Interpolation.pow2Out) then
                Actions.moveBy(0f, -y, 0.3f, Interpolation.pow2In) then
                Actions.run { image.remove() }
        this += image
    }

    // Each build sends an INSTRUCTOR_CALL analytics event. currentStock starts at 0 and is shared
    // by the tap handler and the per-second countdown. Both also receive the goal and the left
    // button, so they work on the same count and display.
    private fun setupInstructionDialog(): Group {
        context.inject<AnalyticsProvider>().sendEvent(AnalyticsProvider.INSTRUCTOR_CALL)
        val currentStock = AtomicReference<Int?>(0)
        val stockToNextTips = presenter.getInstructationPoints().toInt()

        val left = TextButton(Cfg.config.instructor.time.toString(), context.inject<SkinProvider>().defaultSkin)
        // Disabled so that the time shown on this button cannot be tapped.
        left.isDisabled = true
        val listener = scene2d.verticalGroup {
            val innerLabel = label("${currentStock.get()} / $stockToNextTips", "default") {
                setFontScale(1.7f)
            }
            val spineActor = SpineAnimation.manager2.run {
                SpineActor(this[context], this.skeleton(), 2.5f)
            }
            spineActor.name = INSTRUCTOR_CLICK_AREA_DEBUG
            spineActor.setAnimation("pulse", true)
            spineActor.onClick(sound.button, InstructionDialogTap(
                    this, innerLabel, this@UIStage, currentStock, stockToNextTips, left))
            addActor(spineActor)
            // The countdown receives its own disposable, so it can end the interval itself; this
            // method keeps no other reference to it.
            val disposable = CompositeDisposable()
            disposable.add(Observable.interval(1, TimeUnit.SECONDS)
                    .observeOnScene()
                    .subscribe(InstructionDialogCountdown(
                            this, disposable, spineActor, this@UIStage, currentStock, stockToNextTips, left)))
        }

        return setupDialog(context, LNG.INSTRUCTOR, LNG.INSTRUCTOR_TAP(stockToNextTips), listener, left)
    }

    // The GO button opens the instruction dialog; through showDialog, that replaces this one. The
    // price button collects through the presenter instead.
    private fun setupInstructorDialog(): Group {
        val actor2d = SpineAnimation.manager2.run {
            SpineActor(this[context], this.skeleton(), 2.5f).apply {
                setAnimation("icon", true)
            }
        }

        val btnBuy = getButtonForPrice(Price(Price.ADS), context) {
            presenter.onInstructorCollectCall()
        }

        val left = TextButton(LNG.GO, context.inject<SkinProvider>().defaultSkin)
        left.onClick(sound.button) {
            showInstructionDialog()
        }

        // This relies on setupDialog having placed the left button inside a Table. A new row is
        // added beneath it for the price button, padded by half a dialog button height.
        return setupDialog(context, LNG.INSTRUCTOR, LNG.INSTRUCTOR_INFO_PAID, actor2d, left)
                .also { (left.parent as Table).apply { row(); add(btnBuy).padBottom(Cfg.DIALOG_BUTTON_HEIGHT / 2) } }
    }

    // stockInfoIcon is a pair: the first part builds the spine actor and the second names the
    // looping animation. The text is a two-column table of label and percentage, a blank spacer
    // row, then an explanation spanning both columns.
    fun setupStockInfoDialog(): Group {
        val s = Cfg.config.stockInfoIcon
        val actor2d = s.first.create(context, 1.8f, 440f, 250f)
        actor2d.setAnimation(s.second, true)
        val listener = scene2d.table {
            label(LNG.BONUS_PER_NUT, "default") {
                it.align(Align.left)
            }
            label("${presenter.getStockPercent().toEString()}%", "default") {
                it.align(Align.right).row()
            }
            label(LNG.TOTAL_PROFIT_BONUS, "default") {
                it.align(Align.left)
            }
            label("${presenter.getTotalStockPercent().toEString()}%", "default") {
                it.align(Align.right).row()
            }
            label("", "default") {
                it.row()
            }
            label(LNG.NUTS_INFO, "default") {
                it.colspan(2)
                // Wrapping needs a known width to break lines, which is why the cell is fixed at
                // DIALOG_WIDTH.
                wrap = true
                it.width(Cfg.DIALOG_WIDTH)
                setAlignment(Align.center, Align.center)
            }
        }

        return setupDialog(context, LNG.WHAT_ARE_NUTS_FOR, listener, actor2d)
    }

    // The click count lives in the closure, so each built dialog keeps its own. Once taps reach
    // GUARDIAN_CLICK_TIMES, the guardian is hired, the dialog closes and the count resets. With
    // 10, the label goes from 1 / 10 to 10 / 10 and the tenth tap hires.
    fun setupGuardianForClicksDialog(): Group {
        var clicks = 0
        val label = Label("$clicks / ${Cfg.GUARDIAN_CLICK_TIMES}", context.inject<Skin>(), styles.light()).apply {
            setFontScale(1.5f)
            setAlignment(Align.center, Align.center)
        }
        val title = LNG.GUARDIAN_HIRE
        val skull = SpineAnimation.wheel.run {
            SpineActor(this[context], this.skeleton(), 1.7f, null, 350f)
        }
        skull.setAnimation("icon", true)
        skull.name = GUARDIAN_CLICK_AREA_DEBUG
        skull.onClick(sound.button) {
            clicks += 1
            label.setText("$clicks / ${Cfg.GUARDIAN_CLICK_TIMES}")
            if (clicks == Cfg.GUARDIAN_CLICK_TIMES) {
                presenter.hireGuardian()
                hideDialogs()
                clicks = 0
            }
        }

        return setupDialog(context, title, LNG.GUARDIAN_TAP, skull, label)
    }

    fun setupGuardianDialog(price: Price): Group {
        val title = LNG.GUARDIAN_HIRE
        val skull = SpineAnimation.wheel.run {
            SpineActor(this[context], this.skeleton(), 1.7f, null, 350f)
        }
        skull.setAnimation("icon", true)
        skull.name = GUARDIAN_CLICK_AREA_DEBUG

        // The empty action still plays the button sound on tap, because onClick plays it before
        // running the action.
        skull.onClick(sound.button) {}

        // The button's look and payment come from the price; on success it only calls
        // hireGuardian.
        val btnBuy = getButtonForPrice(price, context) {
            presenter.hireGuardian()
        }

        return setupDialog(context, title, LNG.GUARDIAN_PRICE, skull, btnBuy)
    }

    fun setupGuardianProlongDialog(): Group {
        val skull = SpineAnimation.wheel.run {
            SpineActor(this[context], this.skeleton(), 1.7f, null, 350f)
        }
        skull.setAnimation("icon_prolong", true)
        skull.name = GUARDIAN_CLICK_AREA_DEBUG

        skull.onClick(sound.button) {}

        // An ads-style button that asks the presenter to prolong the guardian.
        val btn = Adsbutton(LNG.PROLONG, context) {
            presenter.prolongGuardian()
        }

        return setupDialog(context, LNG.GUARDIAN, LNG.GUARDIAN_PROLONG, skull, btn)
    }

    // The text is built from the presenter's stock-of-score value. The button closes the dialog
    // before notifying the presenter, in the same order as the buy dialog.
    fun setupBossDialog(): Group {
        val btnBuy = DialogButton(context).apply {
            setText(LNG.CALL_BOSS_BUTTON)
            onClick(sound.button) {
                hideDialogs()
                presenter.onDiabloDialogClicked()
            }
        }

        return setupDialog(context, LNG.CALL_BOSS_TITLE, presenter.getStockOfScore().let { LNG.BOSS_DESCRIPTION(it) },
                Image(skin.getDrawable(UI.balance())),
                btnBuy)
    }

    // multiply is nullable: the double button is added only when it is exactly true, while null
    // and false both leave just OK. OK closes the dialog; the double button only calls the
    // presenter.
    fun showDailyRevenueDialog(revenue: Double, multiply: Boolean? = false) {
        val s = Cfg.config.dailyRevenueIcon
        val spineActor = s.first.create(context, 1.8f)
        spineActor.setAnimation(s.second)

        val left = Adsbutton(LNG.DOUBLE, context) {
            presenter.multiplyDailyRevenue()
        }

        val bottom = scene2d.table {
            if (multiply == true) {
                add(left).pad(Cfg.PAD)
            }
            add(TextButton(LNG.OK, context.inject<Skin>()).apply {
                onClick(sound.button) {
                    hideDialogs()
                }
            })
        }

        showDialog(setupDialog(context, LNG.DAILY_REVENUE_TITLE,
                LNG.DAILY_REVENUE_DESCRIPTION(revenue), spineActor, bottom))
    }

    // Shown without the default abort button and with hideStage, so the game stage root is hidden
    // and a pulsing background is inserted.
    fun showLangMenu() {
        showDialog(setupLangMenu(), false, true)
    }

    // A table's default touchable is children-only. Enabling it and adding a ClickListener makes
    // taps on empty areas stop at this table instead of reaching actors beneath.
    fun setupLangMenu(): KTableWidget = scene2d.table {
        addListener(ClickListener())
        touchable = Touchable.enabled
        setFillParent(true)
        button(UI.en_button()) { cell ->
            cell.size(buttonSize)
            cell.pad(20f)
            // The language codes passed here are the only values this menu can send to
            // onLanguageChanged.
            onClick(sound.button) { presenter.onLanguageChanged("en") }
        }
        button(UI.es_button()) { cell ->
            cell.size(buttonSize)
            cell.pad(20f)
            onClick(sound.button) { presenter.onLanguageChanged("es") }
        }

        row()

        button(UI.de_button()) { cell ->
            cell.size(buttonSize)
            cell.pad(20f)
            onClick(sound.button) { presenter.onLanguageChanged("de") }
        }
        button(UI.ru_button()) { cell ->
            cell.size(buttonSize)
            cell.pad(20f)
            onClick(sound.button) { presenter.onLanguageChanged("ru") }
        }

        // In this menu, abort goes back to the settings menu rather than closing it.
        addActor(AbortButton(context).apply {
            setSize(buttonSize, buttonSize)
            onClick(sound.button) { showMenu() }
            setPosition(20f, 20f)
        })
    }

    // Opens the settings menu and hides all three resource panels; this method does not restore
    // them.
    fun showMenu() {
        showDialog(setupMenuDialog(), false, true)
        showResources(false, false, false)
    }
    // Collapses or restores the menu button's cell through show, since its cell was bound in
    // setupUI.
    fun showMenuButton(visible: Boolean){
        menuButton show visible
    }

    // The empty onClick catches taps on blank space, as in the language menu, and plays the button
    // sound for them.
    fun setupMenuDialog(): KTableWidget = scene2d.table {
        onClick(sound.button) {}
        touchable = Touchable.enabled
        setFillParent(true)
        table { cell ->
            button(UI.music_button()) { buttonCell ->
                isChecked = !presenter.isMusicEnable()
                onClick(sound.button) { presenter.setMusic(!isChecked) }
                buttonCell.size(buttonSize)
            }
            row()
            label(LNG.MUSIC, styles.light())
            cell.pad(20f)
        }
        table { cell ->
            button(UI.sound_button()) { buttonCell ->
                isChecked = !presenter.isSoundEnable()
                onClick(sound.button) { presenter.setSound(!isChecked) }
                buttonCell.size(buttonSize)
            }
            row()
            label(LNG.SOUND, styles.light())
            cell.pad(20f)
        }
        row()
        table { cell ->
            button(UI.language_button()) { buttonCell ->
                buttonCell.size(buttonSize)
                onClick(sound.button) { showLangMenu() }
            }
            row()
            label(LNG.LANGUAGE, styles.light())
            cell.pad(20f)
        }
        table { cell ->
            button(UI.contact_us_button()) { buttonCell ->
                onClick(sound.button) { context.inject<MailProvider>().sendMessage() }
                buttonCell.size(buttonSize)
            }
            row()
            label(LNG.CONTACT_US, styles.light())
            cell.pad(20f)
        }
        // Unlike the language menu, abort here is passed to the presenter.
        addActor(AbortButton(context).apply {
            setSize(buttonSize, buttonSize)
            onClick(sound.button) { presenter.onAbortClicked() }
            setPosition(20f, 20f)
        })
    }

    // The image scales to fit its cell. The button uses a plain ClickListener, so unlike onClick
    // it plays no sound; it notifies the presenter and then closes the dialog.
    fun setupRateUsDialog(): Group {
        val rateBox = scene2d.table {
            label(LNG.RATE_DESCRIPTION, "default") { setAlignment(Align.center, Align.center) }
            row()
            val image = Image(skin.getDrawable(UI.aviator()))
            image.setScaling(Scaling.fit)
            add(image)
        }
        return setupDialog(
                context,
                LNG.RATE_TITLE,
                rateBox,
                button = DialogButton(context).apply {
                    setText(LNG.RATE_BUTTON)
                    addListener(object : ClickListener() {
                        override fun clicked(event: InputEvent, x: Float, y: Float) {
                            presenter.onRateUsButtonClicked()
                            hideDialogs()
                        }
                    })
        })
    }

    // The scene receives this stage and is shown with the default abort button.
    fun showDiabloRewardDialog() {
        showDialog(BossRewardScene(context, this), true)
    }

    fun showUnlockDialog(zone: Zone) {
        showDialog(
                setupDialog(
                        context,
                        LNG.PARTS_TO_UNLOCK_TITLE,
                        LNG.PARTS_TO_UNLOCK_DESCRIPTION,
                        PuzzleView(context, zone),
                        DialogButton(context).apply {
                            setText(LNG.OK)
                            addListener(object : ClickListener() {
                                override fun clicked(event: InputEvent, x: Float, y: Float) {
                                    hideDialogs()
                                }
                            })
                        }))
    }

    // Shown with hideStage, so the game stage root is hidden behind a pulsing background.
    fun showCollection() {
        showDialog(CollectionView(context), hideStage = true)
    }

    fun showBillingSuccessDialog(card: CardPattern) {
        showDialog(setupShowBillingSuccessDialong(card))
    }

    // The icon is scaled 1.5 times about an origin on its bottom edge, so it grows upward.
    fun setupShowBillingSuccessDialong(card: CardPattern): Group {
        return setupDialog(
                context,
                LNG.SUCCESS,
                card.cardDescription,
                Image(context.inject<Skin>().getDrawable(IconProvider(skin).getIcon(card))).apply {
                    setOrigin(this.centerX(), 0f)
                    setScale(1.5f)
                }, TextButton(LNG.OK, context.inject<Skin>()).apply {
            onClick(sound.button) {
                hideDialogs()
            }
        })
    }

    // A generic error with no image and an OK button that closes it.
    fun showErrorDialog() {
        showDialog(setupDialog(
                context,
                LNG.ERROR,
                LNG.ERROR_DESCRIPTION,
                null,
                TextButton(LNG.OK, context.inject<Skin>()).apply {
                    onClick(sound.button) {
                        hideDialogs()
                    }
                }
        ))

    }

    // Each panel is toggled independently; hidden panels keep their rows.
    fun showResources(score: Boolean, stock: Boolean, gems: Boolean) {
        scoreLine.isVisible = score
        stockLine.isVisible = stock
        gemsLine.isVisible = gems
    }

    // Returns the view so the caller can work with it after it is shown. Hides the resource panels
    // and shows no default abort button.
    fun showShop(): ShopView {
        val shopView = ShopView(context, mainInteractor.state.cardManager, buttonSize)
        showDialog(shopView, false)
        showResources(false, false, false)
        return shopView
    }

    // hideDialogs runs first. If the old dialog animates out, its callback sees that currentDialog
    // has already changed and only removes the old actor, so the new dialog's state is left alone.
    // The background goes in at index 0, behind the dialog's content. With hideStage, the
    // presenter's stage root is hidden; hideDialogs does not make it visible again.
    fun showDialog(dialog: Group, defaultAbort: Boolean = true, hideStage: Boolean = false) {
        hideDialogs()
        currentDialog = dialog
        shadowBackground.isVisible = true
        addActor(dialog)
        showAbortButton(defaultAbort)
        if (hideStage) {
            dialog.addActorAt(0, getDialogBackground())
        }
        presenter.onDialog(true)
        if (dialog is Appearanceable) dialog.appearance(true)
        if (hideStage) {
            presenter.stage.root.isVisible = false
        }
    }

    // A square whose side is the larger stage dimension, centred so it covers the stage in either
    // orientation, with its origin in the middle so the pulse scales around the centre. On a 1080
    // × 1920 stage it is 1920 square at x = -420.
    fun getDialogBackground(): Image {
        val background = Image(skin.getDrawable(UI.chest_background()))

        val size = Math.max(width, height)
        background.setSize(size, size)
        background.setPosition(width / 2 - background.width / 2, height / 2 - background.height / 2)
        background.setOrigin(background.width / 2, background.height / 2)

        background.pulse(10f)
        return background
    }

    // The shadow disappears at once. An Appearanceable dialog is torn down only after its exit
    // animation, and only if it is still current; otherwise only its actor is removed. With no
    // dialog open, this still hides the abort button and calls onDialog(false).
    fun hideDialogs() {
        shadowBackground.isVisible = false
        val dialog = currentDialog
        if (dialog is Appearanceable) {
            dialog.appearance(false) {
                if (dialog == currentDialog) hideDialogInternal() else dialog.remove()
            }
        } else {
            hideDialogInternal()
        }
    }
    // Callers must only use this while currentDialog implements UnAbortable; with any other dialog
    // or null, the cast throws.
    fun isAbortBlocked()=!(currentDialog as UnAbortable).allowAbort()
    // Full teardown: remove the dialog, clear the reference, hide abort and tell the presenter
    // that no dialog is shown.
    private fun hideDialogInternal() {
        currentDialog?.isVisible = false
        currentDialog?.remove()
        currentDialog = null
        showAbortButton(false)
        presenter.onDialog(false)
    }

    // Uses the zone's thing icon with the double-speed text.
    fun setupUpgradeNotification(zone: Zone): Notification {
        return Notification(
                iconProvider.getThingIcon(context, zone, false),
                LNG.DOUBLE_SPEED)
    }

    fun showTextNotification(text: String) {
        showNotification(Notification(iconProvider.getThingIcon(context), text))
    }

    fun showImageNotification(image: String, text: String) {
        showNotification(Notification(Image(skin.getDrawable(image)), text))
    }

    fun showChestNotification() {
        // The chest prize type supplies both the drawable name and the message text.
        PrizeInfo.PrizeType.CHEST.let { showImageNotification(it.icon, it.notification.invoke()) }
    }

    // The previous notification is only animated out, not removed here. The new one is placed
    // flush with the right edge, two thirds of the way up. On a stage 1080 wide, a 400-wide
    // notification sits at x = 680.
    fun showNotification(notification: Notification) {
        currentNotification?.appearance(false)

        presenter.playSound(sound.notification())

        currentNotification = notification
        addActor(notification)

        notification.setPosition(width - notification.width, height * 0.66f)
        notification.appearance(true)
    }

    // Updated only when the flash actually plays, not on every call.
    var lastText = ""

    // The text is always shown. The flash plays only for non-blank text that differs from lastText
    // while the flash is visible. Text set while the flash is hidden leaves lastText unchanged, so
    // setting it again later still flashes.
    fun showHelperMessage(text: String) {
        val hasChange = text != lastText
        helperMessage.setText(text)
        if (text.trim().isNotEmpty() && hasChange && helperFlash.isVisible) {
            helperFlash.setAnimation("active")
            lastText = text
        }
    }

    // Collapses the bound cell to 0 and turns off its expansion so neighbouring cells take the
    // space, then invalidates the table so it relays out. Actors without a bound cell keep their
    // size and visibility.
    private infix fun Actor.show(visible: Boolean) {
        cells[this]?.let { cell ->
            cell.size(if (visible) buttonSize else 0f)
            cell.expand(visible, false)
            cell.table?.invalidate()
            isVisible = visible
        }
    }

    infix fun showUpgradeButton(visible: Boolean) = upgradeButton show visible

    infix fun showShopButton(visible: Boolean) = shopButton show visible

    infix fun showWheelButton(visible: Boolean) = wheelButton show visible

    infix fun showCollectionButton(visible: Boolean) = collectionButton show visible

    infix fun showGroundButton(visible: Boolean) = groundButton show visible

    infix fun showDailyButton(visible: Boolean) = dailyButton show visible

    // The abort button has no bound cell, so its slot is never collapsed; only its visibility
    // changes.
    fun showAbortButton(visible: Boolean) = abortButton.setVisible(visible)

    fun showInstructorInfoDialog() = showDialog(setupInstructorDialog())

    fun showInstructionDialog() {
        showDialog(setupInstructionDialog())
    }

    // A new SpinView is made on every call; only its table is returned.
    fun setupWheelDialog(): KTableWidget {
        return SpinView(context).view
    }

    fun showWheelDialog() {
        showDialog(setupWheelDialog(), false, true)
    }

    // Added directly rather than through showDialog, so currentDialog, the shadow, the abort
    // button and presenter.onDialog are left unchanged. setup runs after the scene is on the
    // stage.
    fun showOpenChestResult(result: OpenChestResult) {
        val openChestResult = OpenChestScene(context, result)
        openChestResult.addActorAt(0, getDialogBackground())
        addActor(openChestResult)
        openChestResult.setup()
    }

    fun showBuyDialog(zone: Zone) {
        showDialog(setupBuyDialog(zone), true)
    }

    // Shown full-screen with default abort, then the presenter is told that the daily view was
    // checked.
    fun showDailyDialog() {
        showDialog(dailyView(
                context,
                presenter,
                mainInteractor.state.dailyManager
        ), true, true)
        presenter.onDailyChecked()

    }

    fun hideHand() {
        hand.appearance(false);
    }

    // Does nothing without a target. Otherwise it lifts the hand one above the highest z-index
    // among the stage root's children, so it draws last; with children at 0 to 5, it becomes 6.
    fun showHand() {
        dialogHandTarget?.let { target ->
            hand.setZIndex((actors.map { it.getZIndex() }.max() ?: 0) + 1)
            hand.showClick(target)
        }
    }

    // Every stream passes through observeOnScene before touching actors. The chest badge shows the
    // count and is visible only when it is above zero.
    fun initSubscriptions() {
        subs.add(mainInteractor.scoreRX.observeOnScene().subscribe { scoreLabel.setText(it.toEString()) })
        subs.add(mainInteractor.getStockRX().observeOnScene().subscribe { stockLabel.setText(it.toEString()) })
        subs.add(mainInteractor.getGemsRX().observeOnScene().subscribe { gemsLabel.setText(it.toEString()) })
        subs.add(mainInteractor.localUpgradeLevelUpSubject.observeOnScene()
                .subscribe {
                    showNotification(setupUpgradeNotification(it))
                })
        subs.add(presenter.getChestObservable().observeOnScene().subscribe {
            chestAlert.setVisible(it > 0)
            chestAlert.setMessage(it.toString())
        })
        subs.add(presenter.getDailyObservable().observeOnScene().subscribe {
            showDailyAlert(it)
        })
    }

    // The daily, shop and fortune badges always show "!" and differ only in visibility.
    fun showDailyAlert(isAlert: Boolean) {
        dailyAlert.isVisible = isAlert
        dailyAlert.setMessage("!")
    }

    fun showShopAlert(isAlert: Boolean) {
        shopAlert.isVisible = isAlert
        shopAlert.setMessage("!")
    }

    fun showFortuneAlert(isAlert: Boolean) {
        fortuneAlert.isVisible = isAlert
        fortuneAlert.setMessage("!")
    }

    // The button hops up 30 units over 0.15 s and bounces back down 30 over 0.5 s, ending where it
    // started.
    fun showZoneLocalUpgradeAlert() {
        upgradeButton += Actions.moveBy(0f, 30f, 0.15f, Interpolation.pow2Out) then
                Actions.moveBy(0f, -30f, 0.5f, Interpolation.bounceOut)
    }

    // Forces an immediate layout of the table that owns the bound cell; unbound actors are
    // ignored.
    fun layoutCell(button: Actor) {
        cells[button]?.table?.layout()
    }

    // Subscriptions are released before the stage is disposed, so no callback reaches disposed
    // actors.
    override fun dispose() {
        subs.dispose()
        super.dispose()
    }

    // Records the cell that show and layoutCell will later work on; binding again replaces the
    // earlier cell.
    private infix fun Actor.bind(cell: Cell<*>) {
        cells[this] = cell
    }

    fun dialogIsShown() = currentDialog !== null

    // Plays the given sound through the presenter, then runs the action. The listener is returned
    // so the caller can remove it later.
    fun <T : Actor> T.onClick(sound: sound, action: () -> Unit): ClickListener {
        val listener = object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                presenter.playSound(sound())
                action()
            }
        }
        addListener(listener)
        return listener
    }

    // Names given to tap targets so they can be found by name on the stage.
    companion object {
        val DIALOG_BUTTON_DEBUG = "dialog_button_debug";
        val INSTRUCTOR_CLICK_AREA_DEBUG = "instructor_debug"
        val GUARDIAN_CLICK_AREA_DEBUG = "guardian_debug"
    }

}

/**
 * The same as the member onClick, for actors outside UIStage. It looks up the Presenter from the
 * context on every click instead of holding one.
 */
fun Actor.onClick(context: Context, sound: sound, action: () -> Unit): ClickListener {
    val listener = object : ClickListener() {
        override fun clicked(event: InputEvent, x: Float, y: Float) {
            context.inject<Presenter>().playSound(sound())
            action()
        }
    }
    addListener(listener)
    return listener
}
