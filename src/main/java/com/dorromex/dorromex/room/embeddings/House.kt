/*
 * Value stored in User.houses; Converters sorts these by house before JSON encoding.
 */
package com.dorromex.dorromex.room.embeddings

data class House(
    val house: Int,
    val sign: Int,
    val degree: Double
)
