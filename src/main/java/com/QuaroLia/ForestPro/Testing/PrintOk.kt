/*
 * RxJava consumer that prints "OK" for any Boolean it receives, ignoring the value.
 */
package com.QuaroLia.ForestPro.Testing

import io.reactivex.functions.Consumer

object PrintOk: Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        println("OK");
    }
}
