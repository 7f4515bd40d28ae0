/*
 * Reads 250 stdin lines, keeps those that split into two or more space-separated words, and prints
 * each word's count, most frequent first.
 */
package com.QuaroLia.ForestPro

fun main() {
    val list = (0..249).map {
        readLine()
    }.map {
        it?.split(" ")
    }.filter {
        it?.isNotEmpty() ?: false
    }.filter {
        (it?.size ?: 0) > 1
    }

    val answer = HashMap<String, Int>()
    list.forEach { words ->
        words?.forEach {
            answer[it] = (answer[it] ?: 0) + 1
        }
    }

    answer.keys.sortedByDescending { answer[it] }.forEach {
        println("${it} (${answer[it]})")
    }
}
