/*
 * Holds a single pinned flag, with no parsing logic of its own.
 */
package com.dorromex.dorromex.api

data class ForumPinResponse(
    val pinned: Boolean
)
