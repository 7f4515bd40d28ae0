/*
 * Lets callers register a back-button handler and minimize the app.
 */
package com.QuaroLia.ForestPro

interface BackButtonProvider {

    fun setBackButtonListener(onBackListener: () -> Unit)

    fun minimizeApp()

}
