/*
 * Contract for actors that can be shown or hidden, taking an optional callback.
 */
package com.QuaroLia.ForestPro.actors

interface Appearanceable {

    fun appearance(visible: Boolean, callback: (() -> Unit)? = null)
}
