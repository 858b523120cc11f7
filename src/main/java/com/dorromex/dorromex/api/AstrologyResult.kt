package com.dorromex.dorromex.api

/**
 * A computed natal chart with the time zone used for it.
 */
data class AstrologyResult(
    val planets: List<Planet>,
    val houses: List<House>,
    val aspects: List<Aspect>,
    val tz: TimeZoneResult,
)
