/*
 * Turns game objects into UI pictures. Price types become sized skin images, cards become drawable
 * name strings, zones become Person actors showing their icon, and things become images cut from a
 * texture atlas. Each call builds a new result, and the skin is the only state kept.
 */
package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.actors.CardPattern
import com.QuaroLia.ForestPro.actors.ChestShopView
import com.QuaroLia.ForestPro.actors.Person
import com.QuaroLia.ForestPro.models.Price
import com.QuaroLia.ForestPro.models.Zone
import com.QuaroLia.ForestPro.models.cards.BuyGemCard
import com.QuaroLia.ForestPro.models.cards.StoreCard
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Skin

import ktx.inject.Context

import unnamed.getAtlas

class IconProvider(val skin: Skin) {
    /**
     * Each Price constant picks one drawable, and any other value also gets the coin.
     */
    fun getPriceSmallIcon(priceType: Int): Image {
        return Image(skin.getDrawable(
                if (priceType == Price.SCORE)
                UI.coin()
            else
                if (priceType == Price.STOCK)
                    UI.stock_icon()
                else
                    if (priceType == Price.GEMS)
                        UI.gem_icon()
                    else
                        if (priceType == Price.CHEST)
                            UI.chest_small()
                        else
                            if (priceType == Price.ADS)
                                UI.ads()
                            else
                                UI.coin()
            )
        ).apply {
            // Width and height both use costIconSmallSize, so the icon is square.
            this.setSize(Cfg.config.sizes.costIconSmallSize, Cfg.config.sizes.costIconSmallSize)
        }
    }

    /**
     * A StoreCard carries its own icon name. Three chest card kinds share the plain chest picture
     * and the ultimate one gets its own, while unmatched cards get the autocollect picture.
     */
    fun getIcon(card: CardPattern): String {
        return when(card) {
            is StoreCard -> card.cardIcon
            is ChestShopView.ScoreToChestCard -> UI.card_chest()
            is ChestShopView.GemsToChestCard -> UI.card_chest()
            is ChestShopView.OpenChestCard -> UI.card_chest()
            is ChestShopView.GemsToUltimateChestCard -> UI.card_chest_ultimate()
            is BuyGemCard -> {
                // Gem cards match idCard exactly, so an id other than gems_0 to gems_4 or gems_ads
                // falls back to the gems_0 picture.
                when(card.idCard) {
                    "gems_0" -> UI.card_gems_0()
                    "gems_1" -> UI.card_gems_1()
                    "gems_2" -> UI.card_gems_2()
                    "gems_3" -> UI.card_gems_3()
                    "gems_4" -> UI.card_gems_4()
                    "gems_ads" -> UI.card_gems_ads()
                    else -> UI.card_gems_0()
                }
            }
            else -> UI.card_autocollect()
        }
    }

    /**
     * showIcon is called on the new Person before it is returned, and scale goes straight to its
     * constructor.
     */
    fun getIcon(zone: Zone, context: Context, scale: Float = 1f): Actor {
        val person: Person = Person(context, zone, scale)
        person.showIcon()
        return person
    }

    fun getThingIcon(context: Context, zone: Zone? = null, isSmall: Boolean = false): Actor {
        val atlas = context.getProvider(AssetManager::class.java)().getAtlas(Cfg.config.textures.thingsAtlas)

        // The region name is the zone id, with _s appended when isSmall. A null zone uses id 0, so
        // a small lookup without a zone asks for 0_s.
        val item = atlas.findRegion(
            (if (isSmall)
                "${zone?.id?:0}".plus("_s")
            else
                "${zone?.id?:0}"
                )
            )

        // fall back to a random region when the zone has no icon of its own
        return if (item == null) {
            Image(atlas.regions.random() as TextureRegion)
        }
        else {
            Image(item)
        }
    }
}
