package com.dorromex.dorromex.api

/**
 * A saved chart with its computed natal data.
 */
data class CreateFriendResult(
    val friend: Friend,
    val astrologicalData: AstrologyResult,
)
