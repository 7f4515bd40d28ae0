package com.QuaroLia.ForestPro

import com.QuaroLia.ForestPro.platform.LNG

internal object ConfigGroundInfoClosure1x1x1 : () -> String {
    override fun invoke(): String {
        return LNG.LEMONADE
    }

}
