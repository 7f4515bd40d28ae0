package com.QuaroLia.ForestPro

import kotlin.reflect.KMutableProperty0
import ktx.inject.Context

// Bound reference to the mutable `context` property of a Main instance
internal class MainOnAdsLoadedClosure(main: Main) : KMutableProperty0<Context> by main::context
