/*
 * Holds a picked latitude and longitude as a Serializable value that can be passed in Intent
 * extras.
 */
package com.dorromex.dorromex.activity.places

import java.io.Serializable

data class LocationPickerResult(
    val latitude: Double,
    val longitude: Double
): Serializable
