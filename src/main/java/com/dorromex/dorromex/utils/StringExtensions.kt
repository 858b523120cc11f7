/*
 * Collapses whitespace runs to one space, removes all but letters and spaces, then trims.
 */
package com.dorromex.dorromex.utils

fun String.normalized(): String {
    return this.replace(Regex("\\s+"), " ")
        .replace(Regex("[^A-Za-z\\p{L} ]"), "")
        .trim()
}
