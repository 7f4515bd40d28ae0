/*
 * Creates a text-less button skinned with shop textures from the given AssetManager, using the
 * shared white font.
 */
package com.QuaroLia.ForestPro.actors.ui

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.UI
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable

import unnamed.getTexture

/**
 * Up and checked states use shop_button_a and the pressed state uses shop_button, the reverse of
 * the ground and upgrade pairing.
 */
class ShopButton(am: AssetManager) : TextButton("", TextButton.TextButtonStyle(
	TextureRegionDrawable(am.getTexture(UI.shop_button_a())),
	TextureRegionDrawable(am.getTexture(UI.shop_button())),
	TextureRegionDrawable(am.getTexture(UI.shop_button_a())),
	Cfg.whiteFont))
