/*
 * Room entity for one stored birth chart in the charts table, keyed by a string id. Birth date,
 * time, place and time-zone offsets are plain columns, the planet and house lists go through the
 * shared Converters, and the report columns may be null.
 */
package com.dorromex.dorromex.room.chart

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.dorromex.dorromex.room.embeddings.House
import com.dorromex.dorromex.room.embeddings.Planet

@Entity(tableName = "charts")
@TypeConverters(com.dorromex.dorromex.room.embeddings.Converters::class)
data class Chart(
  @PrimaryKey val id: String,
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
  val friendshipReport: String?,
  val loveReport: String?,
  val karmaReport: String?,
  val planets: List<Planet>,
  val houses: List<House>,
)
