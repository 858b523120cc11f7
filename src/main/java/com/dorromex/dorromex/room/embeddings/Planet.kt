/*
 * Value stored in User.planets; Converters sorts these by planet before JSON encoding.
 */
package com.dorromex.dorromex.room.embeddings

data class Planet(
    val planet: Int,
    val sign: Int,
    val house: Int,
    val fullDegree: Double,
    val speed: Double,
    val isRetro: Boolean
)
