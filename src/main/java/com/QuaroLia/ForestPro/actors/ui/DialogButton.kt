/*
 * Dialog buttons: an empty text button using the injected Skin, and a factory that picks a button
 * by price type.
 */
package com.QuaroLia.ForestPro.actors.ui

import com.QuaroLia.ForestPro.models.Price
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import ktx.inject.Context

class DialogButton (context: Context): TextButton("", context.inject<Skin>())

/**
 * Ads prices get an Adsbutton with no text; every other type gets a PriceButton, and each receives
 * the listener.
 */
fun getButtonForPrice(price: Price, context: Context, listener: (()->Unit)? = null): TextButton = when {
    price.type == Price.ADS -> Adsbutton(null, context, listener)
    else -> PriceButton(price, context, listener)
}
