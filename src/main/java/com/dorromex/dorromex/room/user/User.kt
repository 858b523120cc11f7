/*
 * Room row for the stored user: id, names, date and time fields, coordinates, time-zone offsets,
 * and the planet and house lists that Converters turns into JSON text columns.
 */
package com.dorromex.dorromex.room.user

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorromex.dorromex.room.embeddings.House
import com.dorromex.dorromex.room.embeddings.Planet

@Entity(tableName = "user")
data class User(
    @PrimaryKey
    val id: String,
    val name: String,
    val fullName: String?,
    val gender: Int,
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val latitude: Double,
    val longitude: Double,
    val tzRawOffset: Double,
    val tzDstOffset: Double,
    val tzId: String?,
    val pob: String?,
    val planets: List<Planet>,
    val houses: List<House>
)
