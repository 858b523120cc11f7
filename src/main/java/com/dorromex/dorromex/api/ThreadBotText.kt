/*
 * Wraps a single text string under the JSON field text.
 */
package com.dorromex.dorromex.api

data class ThreadBotText(
    val text: String
)
