/*
 * Lets an actor say whether it may be aborted right now.
 */
package com.QuaroLia.ForestPro.actors

interface UnAbortable {
    fun allowAbort(): Boolean
}
