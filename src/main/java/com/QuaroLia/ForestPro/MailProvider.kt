/*
 * Declares message sending; rateApp does nothing unless an implementation overrides it.
 */
package com.QuaroLia.ForestPro

interface MailProvider {
    fun sendMessage()

    fun rateApp() {}
}
