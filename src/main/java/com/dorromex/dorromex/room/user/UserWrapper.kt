/*
 * Adapts a stored User record into the astrology API types: birth date and time, AstrologyInput,
 * planets, houses and a birth chart. The scalar values are recomputed from the wrapped user on
 * each access. planets, houses and birthChart are built once, when the wrapper is constructed.
 * birthChart(includeMidheaven) can add an extra point taken from the 10th house cusp.
 */
package com.dorromex.dorromex.room.user

import com.dorromex.dorromex.api.AstrologyInput
import com.dorromex.dorromex.api.FullBirthChart
import com.dorromex.dorromex.api.House
import com.dorromex.dorromex.api.Planet
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.getLatitudeInDegrees
import com.dorromex.dorromex.utils.getLongitudeInDegrees
import com.dorromex.dorromex.utils.toSign
import java.util.Date

/**
 * Wrapper class for [User]
 */
data class UserWrapper(val user: User) {

    val id: String get() = user.id
    // Name
    val name: String get() = user.name

    /**
     * Falls back to name when fullName is null, empty or whitespace only.
     */
    val fullNameNotBlank: String get() = if (user.fullName.isNullOrEmpty() || user.fullName.isNullOrBlank()) name else user.fullName
    // Date time
    val dobComponents: DateBuilder get() = DateBuilder(user.year, user.month, user.day, user.hour, user.minute)
    val dob: Date get() = dobComponents.date
    // Date, time and location info
    val astrologyInput: AstrologyInput
        get() = AstrologyInput(
                user.year
                , user.month
                , user.day
                , user.hour
                , user.minute
                , user.latitude
                , user.longitude
                , user.tzRawOffset
                , user.tzDstOffset
                , user.tzId
                , null
        )

    // Planet & Houses
    val planets: List<Planet> = user.planets.map {
        Planet(it.planet, it.sign, it.house, it.fullDegree, it.speed, it.isRetro)
    }

    val houses: List<House> = user.houses.map {
        House(it.house, it.sign, it.degree)
    }

    val birthChart: FullBirthChart = FullBirthChart(planets, houses)

    /**
     * Builds the birth chart. When [includeMidheaven] is set, the cusp of the
     * 10th house is added as an extra point at index 11.
     */
    fun birthChart(includeMidheaven: Boolean = false): FullBirthChart = if (includeMidheaven) {
        val newPlanets = planets.toMutableList()
        houses.find { it.house == 10 }?.let {
            // add(11, …) needs at least 11 planets already in the list, or it throws
            // IndexOutOfBoundsException. The new point has id 11, house 10, speed 0.0 and is not
            // retrograde. With 12 planets, it moves the old 12th entry to index 12.
            newPlanets.add(11, Planet(11, it.sign, 10, it.degree, 0.0, false))
        }
        FullBirthChart(newPlanets, houses)
    } else FullBirthChart(planets, houses)

    /**
     * Returns the sign of an Astro
     */
    fun signFor(astro: Astro): Signo = user.planets.find { it.planet == astro.value }?.sign?.toSign() ?: Signo.ARIES

    val formattedLocationInDegree: String
        get() = "${user.latitude.getLatitudeInDegrees()}  ${user.longitude.getLongitudeInDegrees()}"

}
