/*
 * Full-screen collection screen with two tabs chosen by bookmark buttons. The collection tab puts
 * puzzle stats in the scrolling main area and a two-column puzzle progress table below it. The
 * chest tab shows the chest shop in the main area and leaves the bottom empty. mainContainer and
 * bottomContainer are the shared slots whose actors the tab methods swap, and currentButton
 * records the open tab so a repeat click skips the swap. refresh rebuilds every subview and reruns
 * whenever the presenter's chest or gems stream emits; remove drops those subscriptions. A Hand on
 * the chest bookmark guides the player during the chest mission.
 */
package com.QuaroLia.ForestPro.actors

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.Missions
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.actors.ui.AbortButton
import com.QuaroLia.ForestPro.actors.ui.BookmarkButton
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.models.getPuzzleProgress
import com.QuaroLia.ForestPro.platform.LNG
import com.QuaroLia.ForestPro.presenters.Presenter
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Container
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import io.reactivex.disposables.CompositeDisposable
import ktx.actors.plusAssign
import ktx.inject.Context
import ktx.scene2d.scene2d
import ktx.scene2d.table

class CollectionView(val context: Context): Table() {
    val am = context.inject<AssetManager>()
    val presenter = context.inject<Presenter>()

    val puzzleView = PuzzleStatView(context, presenter)
    val chestView = ChestShopView(context)
    val statTable = Table()
    val mainContainer = Container<Group>()
    val bottomContainer = Container<Group>()
    /**
     * Holds the chest and gems subscriptions so remove can drop them together.
     */
    val subs = CompositeDisposable()
    val collectionBookmark :BookmarkButton
    val chestBookmark :BookmarkButton

    /**
     * Null until the first tab is shown, so the first showCollection call always installs the
     * collection actors.
     */
    var currentButton: Button? = null
    var hand: Hand

    /**
     * Kotlin runs init blocks in textual order, so the bookmarks and hand exist before the layout
     * block further down uses them.
     */
    init {
        val skin = context.inject<Skin>()
        val collectionImage = Image(context.inject<Skin>().getDrawable(UI.daily_zone()))
        collectionBookmark = BookmarkButton(skin, collectionImage)
        val chestImage = Image(context.inject<Skin>().getDrawable(UI.daily_chest()))
        chestBookmark = BookmarkButton(skin, chestImage)
        hand = Hand(context)
    }


    /**
     * Content is rebuilt first and the hand's visibility is reset last, because the visibility
     * depends on the current mission.
     */
    fun refresh() {
        puzzleView.update()
        updateStatTable()
        chestView.update()
        setupBookmark()
    }

    // The hand points at the chest bookmark only during the chest mission and until that tab is open
    fun setupBookmark(){
        val needHand = Missions.PUZZLE_CHEST.order == presenter.getMission()
        hand.isVisible = needHand && !chestBookmark.isChecked
    }

    fun updateStatTable() {
        statTable.clear()
        // Progress views fill two per row: index 1 ends the first row and index 3 ends the second.
        // With an odd count the last row keeps a single view.
        presenter.getZones().getPuzzleProgress().map {
            PuzzleProgressView(context.inject<Skin>(), it)
        }
            .forEachIndexed { i, progressVIew ->
                statTable.add(progressVIew).pad(5f).left()
                if(i % 2 == 1) {
                    statTable.row()
                }
            }
    }

    init {
        setFillParent(true)
        val buttonSize = Cfg.config.sizes.buttonSize
        background = context.inject<Skin>().getDrawable(UI.chest_background())
        // An empty cell the size of a button fills the first column of the header, beside the
        // expanding title and the bookmark table.
        add().size(buttonSize).padLeft(10f)
        val labelStyle = Label.LabelStyle(Cfg.whiteFont, Color.WHITE)
        add(Label(LNG.COLLECTION, labelStyle).apply {
            setFontScale(2f)
        }).expandX()
        // As a child of the chest bookmark, the hand is positioned and drawn with that button.
        chestBookmark += hand
        hand.showClick(chestBookmark)
        collectionBookmark.addListener(object: ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                showCollection()
            }
        })
        chestBookmark.addListener(object: ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                showChests()
            }
        })
        add(scene2d.table {
            add(collectionBookmark).pad(5f)
            add(chestBookmark).pad(5f).padRight(10f)
        })
        row()
        // Colspan 3 matches the header's three cells, so the scroll area and the bottom slot span
        // the full width.
        add(ScrollPane(mainContainer)).colspan(3).expandY().row()
        add(bottomContainer).colspan(3).center()


        // Added with += rather than into a cell, so the abort button keeps its absolute position
        // at (10, 10) outside the table layout.
        AbortButton(context).apply {
            addListener(object: ClickListener() {
                override fun clicked(event: InputEvent, x: Float, y: Float) {
                    presenter.onAbortClicked()
                }
            })
            setSize(buttonSize, buttonSize)
            setPosition(10f, 10f)
            this@CollectionView += this
        }
        // Showing the tab before refresh sets currentButton and fills the containers, and refresh
        // then fills their contents.
        showCollection()
        refresh()
        initSubscriptions()
    }

    fun showCollection() {
        chestBookmark.isChecked = false
        collectionBookmark.isChecked = true
        // Checked states are set before this early return, so a repeat click still shows the right
        // tab as selected.
        if(currentButton == collectionBookmark) {
            return
        }
        currentButton = collectionBookmark
        mainContainer.setActor(puzzleView)
        bottomContainer.setActor(statTable)
        setupBookmark()
    }

    fun showChests() {
        // Hidden directly because the early return below skips setupBookmark on a repeat click.
        hand.isVisible = false
        collectionBookmark.isChecked = false
        chestBookmark.isChecked = true
        if(currentButton == chestBookmark) {
            return
        }
        currentButton = chestBookmark
        mainContainer.setActor(chestView)
        bottomContainer.setActor(null)
        setupBookmark()
    }

    fun initSubscriptions() {
        // Both streams are routed through observeOnScene before refresh runs, since refresh
        // rebuilds actors.
        subs.add(presenter.getChestObservable()
            .observeOnScene()
            .subscribe { refresh() })
        subs.add(presenter.getGemsRX()
            .observeOnScene()
            .subscribe { refresh() })
    }

    override fun remove(): Boolean {
        // CompositeDisposable.clear disposes the subscriptions but leaves the container usable, so
        // a detached view stops refreshing.
        subs.clear()
        return super.remove()
    }
}
