/*
 * Declares a connectivity check and a debug connection switch for implementations.
 */
package com.QuaroLia.ForestPro

interface InternetProvider {
    fun isConnected(): Boolean

    fun changeConnectDEBUG()
}
