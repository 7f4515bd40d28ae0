/*
 * Runs main() on three lines fed through a swapped System.in and checks the printed counts. Words
 * from the two lines that have several words are counted, giving forest 2 and idle 2 in either
 * order, then tycoon 1; the lone "forest" line adds nothing.
 */
package com.QuaroLia.ForestPro

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class ASOTest {

    @Test
    fun countsTheWordsOfLinesWithSeveralWordsMostFrequentFirst() {
        val input = System.`in`
        val output = System.out
        val printed = ByteArrayOutputStream()
        try {
            System.setIn(ByteArrayInputStream("idle forest tycoon\nforest\nforest idle\n".toByteArray()))
            System.setOut(PrintStream(printed, true))
            main()
        } finally {
            System.setIn(input)
            System.setOut(output)
        }
        val lines = printed.toString().trim().lines()
        assertEquals(listOf("forest (2)", "idle (2)"), lines.take(2).sorted())
        assertEquals("tycoon (1)", lines[2])
        assertEquals(3, lines.size)
    }
}
