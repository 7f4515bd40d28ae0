/*
 * Holds an AssetManager taken from the injection context at construction.
 */
package com.QuaroLia.ForestPro.actors

import com.badlogic.gdx.assets.AssetManager
import ktx.inject.Context

class PersonTextureProvider(context: Context) {
    var am: AssetManager = context.inject()
}
