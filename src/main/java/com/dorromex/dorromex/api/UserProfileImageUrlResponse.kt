/*
 * Carries the profile image URL together with its current etag.
 */
package com.dorromex.dorromex.api

data class UserProfileImageUrlResponse(
    val etag: String,
    val url: String
)
