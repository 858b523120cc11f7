/*
 * Holds a single count, matching a JSON object with a count key.
 */
package com.dorromex.dorromex.api

data class UnreadMessageCount(val count: Int)
