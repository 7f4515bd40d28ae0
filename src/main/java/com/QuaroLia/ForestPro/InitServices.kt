/*
 * Registers the game's shared services in main.context, then starts platform setup and resource
 * loading; call just runs initServices. The language is set first. Singletons are then bound,
 * several being the same platformProvider or main object under different interface types. The
 * back-button listener is attached, and configure and loadResourses run last, after everything
 * they might inject is bound.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.actors.PersonTextureProvider
import com.QuaroLia.ForestPro.interactors.MainInteractor
import com.QuaroLia.ForestPro.platform.setupLang
import com.QuaroLia.ForestPro.presenters.Helper
import com.QuaroLia.ForestPro.presenters.MainPresenter
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.repository.Repository
import com.badlogic.gdx.assets.AssetManager
import java.util.concurrent.Callable
import main.java.com.focuspoint.gdxutils.Prefs

internal class InitServices constructor(val main : Main) : Callable<Unit> {

    override fun call() {
        initServices()
    }

    fun initServices()
    {
        setupLang(main.langCode)

        // services and utils
        main.context.bindSingleton(Helper(main.context))
        main.context.bindSingleton(Repository(Prefs()))
        // The cast fixes the type key that ktx bindSingleton registers under, so one
        // platformProvider object becomes injectable as each of these interfaces.
        main.context.bindSingleton(main.platformProvider as BillingProvider)
        main.context.bindSingleton(main.platformProvider as AdsProvider)
        main.context.bindSingleton(main.platformProvider as BackButtonProvider)
        main.context.bindSingleton(main.platformProvider as InternetProvider)
        main.context.bindSingleton(BuyGemsInfo())

        //data interactors
        main.context.bindSingleton(MainInteractor(main.context))

        //common providers
        main.context.bindSingleton((main as StageProvider))
        main.context.bindSingleton((main as SoundProvider))
        main.context.bindSingleton((main as SwipeLineProvider))
        main.context.bindSingleton((main as AnalyticsProvider))
        main.context.bindSingleton(AssetManager())
        // Bound as Presenter so the back-button listener can resolve it with inject<Presenter>()
        // at each press.
        main.context.bindSingleton(MainPresenter(main.context) as Presenter)
        main.context.bindSingleton(PersonTextureProvider(main.context))
        main.context.bindSingleton(SkinProvider(main.context))
        main.context.bindSingleton(main.platformProvider as MailProvider)

        main.context.bindSingleton(PrizeInfo())
        //listeners
        main.platformProvider.setBackButtonListener { main.context.inject<Presenter>().onBackButtonPressed() }

        main.platformProvider.configure()

        main.loadResourses()
    }
}
