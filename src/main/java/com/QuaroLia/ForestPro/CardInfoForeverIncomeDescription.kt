package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object CardInfoForeverIncomeDescription : () -> String by { LNG.FOREVER_INCOME_DESCRIPTION }
