/*
 * Lets Room store Planet and House lists in one text column as Gson JSON arrays. Writes sort each
 * list by number first, and reads parse the array back into a list.
 */
package com.dorromex.dorromex.room.embeddings

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Room does not create this instance itself; one must be registered when the database is built.
 */
@ProvidedTypeConverter
class Converters {

    @TypeConverter
    fun fromPlanetToString(planets: List<Planet>): String {
        val sortedPlanets = planets.sortedBy { it.planet }
        return Gson().toJson(sortedPlanets)
    }

    @TypeConverter
    fun fromHouseToString(planets: List<House>): String {
        val sortedHouses = planets.sortedBy { it.house }
        return Gson().toJson(sortedHouses)
    }

    @TypeConverter
    fun fromStringToPlanets(jsonString: String): List<Planet> {
        return Gson().fromJson(jsonString, Array<Planet>::class.java).toList()
    }

    @TypeConverter
    fun fromStringToHouses(jsonString: String): List<House> {
        return Gson().fromJson(jsonString, Array<House>::class.java).toList()
    }
}
