/*
 * Pairs a media type string with its URL for profile media.
 */
package com.dorromex.dorromex.api

data class UserMedia(
    val type: String,
    val url: String
)
