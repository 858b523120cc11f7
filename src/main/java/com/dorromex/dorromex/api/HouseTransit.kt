/*
 * Carries one planet's transit through a house, with a description and an optional list of events.
 */
package com.dorromex.dorromex.api

data class HouseTransit(
    val planet: Int,
    val house: Int,
    val description: String,
    val events: List<String>?,
)
