/*
 * Holds one place result and formats its coordinates as a latitude and longitude text pair in
 * degrees.
 */
package com.dorromex.dorromex.api

import com.dorromex.dorromex.utils.getLatitudeInDegrees
import com.dorromex.dorromex.utils.getLongitudeInDegrees

data class Place(
    val city: String,
    val region: String,
    val country: String,
    val latitude: Double,
    val longitude: Double
){
    val locationDegrees: String
        get() {
            // Two spaces separate the latitude and longitude parts.
            return latitude.getLatitudeInDegrees() + "  " + longitude.getLongitudeInDegrees()
        }
}
