/*
 * Bookmark tab button: the bookmark drawable is both the up and down state, and bookmark_a is the
 * checked state.
 */
package com.QuaroLia.ForestPro.actors.ui

import com.QuaroLia.ForestPro.Cfg
import com.QuaroLia.ForestPro.UI
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Skin

class BookmarkButton (skin: Skin, icon: Image): ImageButton(ImageButtonStyle(skin.getDrawable(UI.bookmark()),skin.getDrawable(UI.bookmark()),skin.getDrawable(UI.bookmark_a()),null, null, null)) {
    init {
        add(icon).size(Cfg.BOOKMARK_ICON_SIZE).top().row()
        // The empty expanding row below keeps the fixed-size icon pinned to the top.
        add().expand()
    }
}
