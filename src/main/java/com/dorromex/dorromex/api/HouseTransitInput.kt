/*
 * Pairs a planet with a house and sign, plus an optional list of events.
 */
package com.dorromex.dorromex.api

data class HouseTransitInput(
    val planet: Int,
    val house: Int,
    val sign: Int,
    val event: List<String>?,
)
