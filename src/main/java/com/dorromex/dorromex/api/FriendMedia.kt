package com.dorromex.dorromex.api

/**
 * A picture of a saved chart; type tells the size, such as "main" or "thumb".
 */
data class FriendMedia(
    val type: String,
    val url: String
)
