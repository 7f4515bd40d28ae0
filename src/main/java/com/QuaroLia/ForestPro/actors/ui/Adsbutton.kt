/*
 * Text button that launches a rewarded ad and is enabled only while the Presenter's ads observable
 * emits true. A hidden child actor watches stage attachment: on attach it disables the button,
 * notifies the Presenter and subscribes, and on detach it drops the subscription. A click plays a
 * sound and passes the optional listener to showRewardedAds.
 */
package com.QuaroLia.ForestPro.actors.ui

import com.QuaroLia.ForestPro.SkinProvider
import com.QuaroLia.ForestPro.UI
import com.QuaroLia.ForestPro.extensions.observeOnScene
import com.QuaroLia.ForestPro.presenters.Presenter
import com.QuaroLia.ForestPro.sound
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import io.reactivex.disposables.CompositeDisposable
import ktx.actors.plusAssign
import ktx.inject.Context

/**
 * Non-null text gets a space on each side, so "Watch" becomes " Watch "; null gives an empty
 * label.
 */
class Adsbutton (text: String?, val context: Context, listener: (()->Unit)? = null): TextButton((text?.let{" $it "} ?:""), context.inject<SkinProvider>().defaultSkin) {

    init {
        add(Image(context.inject<Skin>().getDrawable(UI.ads()))).expandX().align(Align.left)
        // Helper actor that tracks when the button is attached to or detached from a stage
        this += object : Actor() {
            override fun setStage(stage: Stage?) {
                super.setStage(stage)
                // The button is disabled on every attach or detach, so it stays inert until the
                // observable emits true.
                isDisabled = true; this@Adsbutton.touchable = Touchable.disabled
                if (this@Adsbutton.stage!= null) {
                    context.inject<Presenter>().onAdsButtonAttached()
                    subs = CompositeDisposable()
                    subs?.add(context.inject<Presenter>().getAdsObservable().observeOnScene().subscribe {
                        isDisabled = !it
                        this@Adsbutton.touchable = if (it) Touchable.enabled else Touchable.disabled
                    })
                }
                else { subs?.clear(); subs?.dispose(); subs = null }
            }
        }
        addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                context.inject<Presenter>().playSound(sound.button())
                context.inject<Presenter>().showRewardedAds { listener?.invoke() }
            }
        })
    }

    var subs: CompositeDisposable? = null

}
