/*
 * Bundles a horoscope with the planets in transit and their house transits.
 */
package com.dorromex.dorromex.api

data class HoroscopeResult(
    val horoscope: Horoscope,
    val transit: List<Planet>,
    val houseTransits: List<HouseTransit>,
)
