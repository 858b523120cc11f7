/*
 * Holds one text string returned as a compatibility result.
 */
package com.dorromex.dorromex.api

data class CompatibilityResult(
    val text: String
)
