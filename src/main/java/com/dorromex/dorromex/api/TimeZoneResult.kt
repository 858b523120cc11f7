/*
 * Time zone data: raw and daylight-saving offsets plus the zone id.
 */
package com.dorromex.dorromex.api

data class TimeZoneResult(
    val rawOffset: Double,
    val dstOffset: Double,
    val id: String
)
