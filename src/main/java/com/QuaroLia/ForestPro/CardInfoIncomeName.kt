package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoIncomeName : () -> String by { LNG.PROFIT }
