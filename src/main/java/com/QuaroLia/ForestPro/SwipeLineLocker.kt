/*
 * Reports whether the swipe line should currently be locked.
 */
package com.QuaroLia.ForestPro

interface SwipeLineLocker {
    fun needLock(): Boolean
}
