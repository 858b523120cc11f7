/*
 * Describes a friend with optional birth data and a list of chart planets; getSign picks one
 * planet's sign from that list.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import com.dorromex.dorromex.utils.toSign
import java.io.Serializable

data class FacebookFriend(
    val facebookUrl: String,
    val name: String,
    val gender: Int,
    val dob: DateComponents?,
    var pictureUrl: String?,
    val planets: List<Planet>
) : Serializable {
    fun getSign(planet: Astro): Signo? {
        // Takes the first entry whose planet code equals the Astro value and converts its sign; it
        // returns null when none matches.
        return planets.firstOrNull { it.planet == planet.value }?.let {
            it.sign.toSign()
        }
    }
}
