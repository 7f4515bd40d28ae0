@file:JvmName("MainKt")

package com.QuaroLia.ForestPro

import ktx.inject.Context

/**
 * Run lambda with injected object for [Type].
 */
inline fun <reified Type : Any> Context.inject(crossinline action: (inject: Type) -> Unit) {
    if(contains(Type::class.java)) action(getProvider(Type::class.java).invoke())
}
