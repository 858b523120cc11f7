/*
 * Holds one user's profile as returned by getUserProfile. Fields typed as nullable may be absent,
 * and Serializable lets it travel in an Intent or Bundle.
 */
package com.dorromex.dorromex.api

import java.io.Serializable

data class UserProfile(
    val id: String,
    val username: String?,
    val name: String,
    val age: Int,
    val bio: String?,
    val gender: Int,
    val isChatEnabled: Boolean,
    val planets: List<Planet>,
    val houses: List<House>?,
    val media: List<UserMedia>?,
    val instagram: String?,
    val tiktok: String?,
    val twitter: String?,
    val facebook: String?,
    val postsKarma: Int,
    val commentsKarma: Int,
) : Serializable
