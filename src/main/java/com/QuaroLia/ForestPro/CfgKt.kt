@file:JvmName("CfgKt")

package com.QuaroLia.ForestPro

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.ui.Skin

inline operator fun <reified Resource : Any, E : Enum<E>> Skin.get(name: E): Resource = get(name.toString(), Resource::class.java)
inline operator fun <reified Resource : Any, E : Enum<E>> Skin.set(name: E, resource: Resource) = add(name.toString(), resource, Resource::class.java)

fun color4Lvl(lvl: Int) =
    when (lvl) {
        1 -> Color.WHITE
        2 -> Color.ORANGE
        3 -> Color(0x6de96eff)
        4 -> Color.GOLD
        5 -> Color.SKY
        else -> null
    }
