package com.dorromex.dorromex.view

/**
 * What the in-app notification banner shows: a push message's title, body and optional thumbnail.
 */
data class BannerInfo(
    val title: String?,
    val body: String?,
    val thumbnailUrl: String?
)
