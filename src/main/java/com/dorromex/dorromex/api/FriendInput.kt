package com.dorromex.dorromex.api

/**
 * A chart sent to the server. Null time zone fields let the server find the zone.
 */
data class FriendInput(
    val id: String?,
    val name: String,
    val gender: Int,
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val latitude: Double,
    val longitude: Double,
    val tzRawOffset: Double?,
    val tzDstOffset: Double?,
    val tzId: String?,
    val deviceChartId: String?,
    val friendshipReport: String?,
    val loveReport: String?,
    val karmaReport: String?,
)
