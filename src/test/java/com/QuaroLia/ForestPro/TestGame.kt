/*
 * Boots the real Main without a window so tests can play it headless. The companion builds one
 * application per JVM, shared by every TestGame. Construction touches that application, wipes
 * saved preferences, wires the platform's ads listener, creates Main, then renders until stage and
 * UI exist. Tests reach the game through presenter, interactor and state, which are looked up from
 * Main's context on each access. They advance it with render or frames, which run real frames 5 ms
 * apart.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.desktop.DesktopPlatformProvider
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.presenters.MainPresenter
import com.QuaroLia.ForestPro.presenters.Presenter
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.headless.HeadlessApplication
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration
import com.badlogic.gdx.graphics.GL20
import org.mockito.Mockito
import java.nio.IntBuffer

/** The game on libGDX's headless backend with a mocked GL, started from a clean saved state. */
class TestGame(val platform: DesktopPlatformProvider = DesktopPlatformProvider()) {

    val main = Main(platform, "en", hasConsole = false)

    val presenter get() = main.context.inject<Presenter>() as MainPresenter
    val interactor get() = main.context.inject<MainInteractor>()
    val state get() = interactor.state

    init {
        // Touching the lazy property creates the headless app and installs the GL mocks before
        // Main uses Gdx.
        application
        // Clearing and flushing the preferences gives every game an empty save.
        Gdx.app.getPreferences("My Preferences").run { clear(); flush() }
        // Set before create() so any ads callback during startup reaches main.
        platform.adsListener = main
        main.create()
        render { main.stage != null && main.ui != null }
    }

    /** Renders frames until [done] holds (at most [seconds]), letting the background work arrive. */
    fun render(seconds: Float = 20f, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        // With the default done the loop runs the full time; frames() runs about 0.2 s, at most 40
        // passes at 5 ms sleeps and fewer since each render takes time.
        while (!done() && System.currentTimeMillis() < end) {
            main.render()
            Thread.sleep(5)
        }
    }

    /** Renders for [seconds] of real time. */
    fun frames(seconds: Float = 0.2f) = render(seconds)

    companion object {
        const val PREFS = ".prefs-forest-test"

        val application by lazy {
            val gl = Mockito.mock(GL20::class.java) { invocation ->
                val name = invocation.method.name
                when {
                    // glCreate* calls, and glGen* calls returning int, give handle 1 so resources
                    // look created; every other call gets Mockito's defaults (0, false, null).
                    name.startsWith("glCreate") || (name.startsWith("glGen") && invocation.method.returnType == Int::class.javaPrimitiveType) -> 1
                    name == "glGetShaderiv" || name == "glGetProgramiv" -> {
                        val pname = invocation.getArgument<Int>(1)
                        // Writing 1 at index 0 reports a successful compile or link, so shader
                        // setup does not fail on the mock.
                        if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) invocation.getArgument<IntBuffer>(2).put(0, 1)
                        null
                    }
                    else -> Mockito.RETURNS_DEFAULTS.answer(invocation)
                }
            }
            HeadlessApplication(object : ApplicationAdapter() {}, HeadlessApplicationConfiguration().apply {
                // Preferences go to a test-only directory.
                preferencesDirectory = PREFS
            }).also {
                // Set after the app is built, so the mocks replace whatever GL the headless
                // backend left.
                Gdx.gl = gl
                Gdx.gl20 = gl
            }
        }
    }
}
