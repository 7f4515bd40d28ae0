package com.QuaroLia.ForestPro.stages

import com.QuaroLia.ForestPro.models.Zone
import java.util.Comparator

class MainStageSetupZonesInlinedSortedByClosure<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Zone).z, (o2 as Zone).z)
    }
}
