/*
 * Lets callers change the color of the swipe line.
 */
package com.QuaroLia.ForestPro

import com.badlogic.gdx.graphics.Color

interface SwipeLineProvider {
    fun setLineColor(color: Color)
}
