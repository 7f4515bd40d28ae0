/*
 * Runs the libGDX application: create() builds the injection context and starts service
 * initialization off the render thread, and a loading stage is drawn until both that
 * initialization and asset loading finish. After that, draw() binds the default skin and asks the
 * presenter to build the stages once, and the presenter hands them back through initStages. Input
 * passes through one multiplexer that offers each event to the swipe line, then the UI, then the
 * main stage. Anything that injects Presenter is gated on initComplete, and pause, dispose and ad
 * callbacks are passed to the injected interactor and presenter only when they are bound.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.models.Ground
import com.QuaroLia.ForestPro.presenters.MainPresenter
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.schedulers.GDXRX
import com.QuaroLia.ForestPro.stages.LoadingStage
import com.QuaroLia.ForestPro.stages.MainStage
import com.QuaroLia.ForestPro.stages.UIStage
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.GL20

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ktx.inject.Context
import ktx.scene2d.Scene2DSkin

import main.java.com.focuspoint.gdxutils.SwipeController

import unnamed.loadAtlas
import unnamed.loadMusic
import unnamed.loadSound
import unnamed.loadTexture

class Main(val platformProvider: PlatformProvider, val langCode: String = "en", val hasConsole: Boolean) : ApplicationAdapter(), StageProvider, SoundProvider, AdsListener,
        SwipeLineProvider, AnalyticsProvider{

    /**
     * One instance for the whole run; setupMultiplexer clears it and refills it rather than
     * replacing it.
     */
    val multiplexer = InputMultiplexer()

    lateinit var scheduler: GDXRX
    lateinit var context: Context
    lateinit var subscriptions: CompositeDisposable

    var swipeController: SwipeController? = null

    /**
     * Injected on first access, so it must not be read before the context holds an AssetManager;
     * draw() only touches it once initComplete is true.
     */
    val assetManager: AssetManager by lazy { context.inject<AssetManager>() }
    var loadingStage : LoadingStage? = null
    var stage : MainStage? = null
    var ui: UIStage? = null

    /**
     * While false, draw() shows the loading stage at progress 0 and update() ignores Escape;
     * nothing in this class sets it to true.
     */
    var initComplete = false

    override fun create() {

        subscriptions = CompositeDisposable()

        context = Context()
        scheduler = GDXRX()
        initAsync()

        loadingStage = LoadingStage()
    }

    private fun initAsync() {
        // InitServices runs on an IO thread and its result goes to OnInitComplete or OnInitFailed;
        // the disposable is kept so dispose() can cancel it through subscriptions.clear().
        subscriptions.add(Observable.fromCallable(InitServices(this))
                .subscribeOn(Schedulers.io())
                .observeOnScene()
                .subscribe(OnInitComplete(this), OnInitFailed))
    }

    /**
     * Only queues assets; they load a step at a time when draw() calls assetManager.update() each
     * frame.
     */
    internal fun loadResourses() {
        for (texture in Cfg.getAllTextures()) {
            assetManager.loadTexture(texture)
        }
        assetManager.loadAtlas(Cfg.config.textures.thingsAtlas)
        assetManager.loadAtlas(Cfg.config.textures.puzzleAtlas)
        assetManager.loadAtlas(UI.path)
        for (animation in SpineAnimation.values()) {
            assetManager.loadAtlas(animation())
        }
        for (effect in sound.values()) {
            assetManager.loadSound(effect())
        }
        for (track in music.values()) {
            assetManager.loadMusic(track())
        }
    }

    override fun resize(width: Int, height: Int) {
        stage?.viewport?.update(width, height)
        ui?.viewport?.update(width, height,true)
        loadingStage?.viewport?.update(width, height,true)
        // A new swipe controller is built with a thickness for the new height, so the multiplexer
        // is refilled to drop the disposed one; that only happens once both stages exist.
        initSwipeLine()
        setupMultiplexer()
    }

    override fun render() {
        update()
        draw()
    }

    private fun update() {
        // Scheduled tasks run before the stages act, so results delivered this frame are visible
        // in the same act and draw.
        scheduler.runTasks()
        stage?.act()
        ui?.act()
        swipeController?.update()
        // Escape works as the back button
        if(initComplete && Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            context.inject<Presenter>().onBackButtonPressed()
        }
    }

    override fun setLineColor(color: Color) {
        swipeController?.color = color
    }

    fun printCursorPosition() {
        println("x = " + Gdx.input.x.toFloat() / Gdx.graphics.width + " y = " + (1 - Gdx.input.y.toFloat() / Gdx.graphics.height) + " ")
    }

    private fun draw() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        // isFinished is checked first so update() stops being called once everything is loaded;
        // while update() returns false, the else branch shows the loading progress.
        if (initComplete && (assetManager.isFinished || assetManager.update())) {
            // Runs on the first frame after loading completes: the skin must be set before the
            // presenter creates stages that use it.
            if(stage == null) {
                Scene2DSkin.defaultSkin = context.inject<SkinProvider>().defaultSkin
                context.bindSingleton(Scene2DSkin.defaultSkin)
                createStage()
            }

            stage?.let {
                it.viewport?.apply()
                it.draw()
            }

            ui?.let{
                it.viewport?.apply()
                it.draw()
            }

        } else {
            // Before init the lazy assetManager is not read, so progress is fixed at 0.
            loadingStage?.progress = if (initComplete) assetManager.progress else 0f
            loadingStage?.viewport?.apply()
            loadingStage?.draw()
        }

        // Drawn after the stages, so the line appears on top of them in both branches.
        if(initComplete && context.inject<Presenter>().needSwipeLock().not())
          swipeController?.draw()
    }

    fun initSwipeLine() {
        swipeController?.dispose()
        swipeController = SwipeController().apply {
            // Converts a world-unit thickness to pixels: for example 10 units with a world height
            // of 1000 on a 2000-pixel screen gives 20.
            thickness = Cfg.LINE_CONTROLLER_THICKNESS * Gdx.graphics.height / Cfg.WORLD_HEIGHT }
    }


    fun createStage() {
        (context.inject<Presenter>() as MainPresenter).createStages()
    }


    override fun createStageForGround(ground: Ground): MainStage {
        return MainStage(context, ground.id)
    }

    override fun initStages(ui: UIStage, mainStage: MainStage) {
        this.ui = ui
        stage = mainStage
        setupMultiplexer()
    }


    override fun playSound(path: String) {
        val sound = context.inject<AssetManager>().get<Sound>(path)
        sound.play()
    }

    override fun changeMainStage(mainStage: MainStage) {
        // The previous stage is disposed before the new one replaces it and is registered for
        // input.
        stage?.dispose()
        stage = mainStage
        setupMultiplexer()
    }

    fun setupMultiplexer(){
        if(ui != null && stage != null) {
            multiplexer.clear()
            // InputMultiplexer tries processors in this order and moves to the next only when one
            // returns false.
            multiplexer.addProcessor(swipeController)
            multiplexer.addProcessor(ui)
            multiplexer.addProcessor(stage)
            Gdx.input.inputProcessor = multiplexer
        }
    }

    override fun createUI(): UIStage {
        return UIStage(context)
    }

    override fun dispose() {
        subscriptions.clear()
        // The contains checks allow dispose() to run even when initialization never bound these
        // objects.
        if(context.contains<MainInteractor>()) {
            context.inject<MainInteractor>().dispose()
        }
        if(context.contains<Presenter>()) {
            context.inject<Presenter>().dispose()
        }
        stage = null
        ui = null
        loadingStage?.dispose()
        swipeController?.dispose()
    }

    override fun pause() {
        if(context.contains<MainInteractor>()) {
            // Progress is saved on every pause because the platform may stop the app without
            // another callback.
            context.inject<MainInteractor>().saveProgress()
        }
        super.pause()
    }

    override fun onAdsLoaded(loaded: Boolean) {
            try {
                // the callback may arrive before create() has set up the context
                if (this::context.isInitialized) {
                    if(context.contains<MainInteractor>()) context.inject<MainInteractor>().onAdsLoaded(loaded)
                }
            }catch (e: Exception){
                // Any exception is printed and swallowed, so a failing ad callback never reaches
                // the caller.
                println(e)
            }
        }

    override fun sendEvent(name: String, values: Map<String, Any>?) {
        platformProvider.sendEvent(name, values)
    }


}

/**
 * Run lambda with injected object for [Type].
 */
inline fun <reified Type : Any> Context.inject(crossinline action: (inject: Type) -> Unit) {
    // Runs action only when a provider for Type is bound; otherwise it does nothing and does not
    // throw.
    if(contains(Type::class.java)) action(getProvider(Type::class.java).invoke())
}
