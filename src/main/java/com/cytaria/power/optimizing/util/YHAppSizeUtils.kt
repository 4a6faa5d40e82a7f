/*
 * Holds one stateless comparison of two version strings.
 */
package com.cytaria.power.optimizing.util

object YHAppSizeUtils {
    /**
     * True only when the server's dotted version is higher than the current one, compared part by
     * part as numbers (1.0.10 is higher than 1.0.9); a missing or non-numeric part counts as 0.
     */
    fun isUpdate(current: String, server: String): Boolean {
        val mine = current.split(".")
        val theirs = server.split(".")
        // Runs to the length of the longer list. "1.2" against "1.2.0" finds no difference and
        // returns false. With current "2.0" and server "1.9", it stops at the first part and
        // returns false.
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val a = mine.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = theirs.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (a != b) {
                return b > a
            }
        }
        return false
    }
}
