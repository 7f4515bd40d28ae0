/*
 * Plays a sound given its path, such as a sound constant's invoke() result.
 */
package com.QuaroLia.ForestPro

interface SoundProvider {
    fun playSound(path: String)
}
