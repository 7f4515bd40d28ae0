package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoForeverIncomeName : () -> String by { LNG.FOREVER_INCOME }
