/*
 * Checks that a property delegated to RX emits its current value on subscribe and then each
 * assignment, so 3 and then 2 here.
 */
package main.java.com.focuspoint.gdxutils

import org.junit.Assert.assertEquals
import org.junit.Test

class RXTest {

    private class Holder {
        var lives by RX(3)
    }

    @Test
    fun aPropertysObservableStartsWithItsValueThenFollowsIt() {
        val holder = Holder()
        val seen = mutableListOf<Int>()
        holder::lives.rx.subscribe { seen += it }
        holder.lives = 2
        assertEquals(listOf(3, 2), seen)
    }
}
