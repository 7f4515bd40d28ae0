/*
 * Holds fixed scene layout data: thirteen tree anchor points, each paired with its skins, plus one
 * anchor for the eyes; every coordinate shown lies between 0 and 1.
 */
package com.QuaroLia.ForestPro

import com.badlogic.gdx.math.Vector2

class EnvironmentInfo {

    /**
     * Each list puts the day skin first and the dark skin second; trees with x up to 0.30 use
     * right or center skins, and those from 0.72 up use left or center skins.
     */
    val trees: List<Pair<Vector2, List<TreeSkin>>> = listOf(
        Vector2(0.23f, 0.34f) to listOf(TreeSkin.right_day, TreeSkin.right_dark),
        Vector2(0.30f, 0.87f) to listOf(TreeSkin.right_day, TreeSkin.right_dark),
        Vector2(0.20f, 0.81f) to listOf(TreeSkin.center_day, TreeSkin.center_dark),
        Vector2(0.22f, 0.61f) to listOf(TreeSkin.right_day, TreeSkin.right_dark),
        Vector2(0.05f, 0.63f) to listOf(TreeSkin.right_day, TreeSkin.right_dark),
        Vector2(0.18f, 0.52f) to listOf(TreeSkin.center_day, TreeSkin.center_dark),
        Vector2(0.74f, 0.80f) to listOf(TreeSkin.left_day, TreeSkin.left_dark),
        Vector2(0.80f, 0.70f) to listOf(TreeSkin.center_day, TreeSkin.center_dark),
        Vector2(0.90f, 0.64f) to listOf(TreeSkin.left_day, TreeSkin.left_dark),
        Vector2(0.79f, 0.41f) to listOf(TreeSkin.center_day, TreeSkin.center_dark),
        Vector2(0.73f, 0.56f) to listOf(TreeSkin.left_day, TreeSkin.left_dark),
        Vector2(0.80f, 0.33f) to listOf(TreeSkin.left_day, TreeSkin.left_dark),
        Vector2(0.72f, 0.22f) to listOf(TreeSkin.center_day, TreeSkin.center_dark),
    )

    val eyes: Vector2 = Vector2(0.43f, 0.48f)
}
