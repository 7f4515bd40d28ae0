/*
 * Declares a single configure call for whatever supplies remote config values.
 */
package com.QuaroLia.ForestPro

interface RemoteConfigProvider {
    fun configure()
}
