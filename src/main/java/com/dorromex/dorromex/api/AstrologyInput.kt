package com.dorromex.dorromex.api

/**
 * Birth date, time, place and time zone of a chart. Mutable, because the profile screen edits it
 * field by field before asking for a new chart. Null time zone fields let the server find the zone.
 */
data class AstrologyInput(
    var year: Int,
    var month: Int,
    var day: Int,
    var hour: Int,
    var minute: Int,
    var latitude: Double,
    var longitude: Double,
    var tzRawOffset: Double?,
    var tzDstOffset: Double?,
    var tzId: String?,
    var houseType: String?,
)
