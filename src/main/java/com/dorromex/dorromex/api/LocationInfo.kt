/*
 * Serializable location with an optional city name and mutable coordinates.
 */
package com.dorromex.dorromex.api

import java.io.Serializable

data class LocationInfo(
    var city: String?,
    var latitude: Double,
    var longitude: Double,
) : Serializable
