/*
 * Saves the edited profile with a successful astrology response, or shows the error carried by the
 * response when it has no body.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.service.astrology.HoroscopeService
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.ErrorHandler
import retrofit2.Response

fun SettingsActivity.saveAstrologyData(
    astrologyData: Response<AstrologyResult>,
    name: String,
    preferredName: String,
    gender: Int,
    newDOB: DateBuilder,
    latitude: Double,
    longitude: Double
) {
    val astrologyResult = astrologyData.body()
    if (astrologyResult != null) {
        // Cached horoscope data is cleared before the new profile and astrology result are saved.
        HoroscopeService.clear()
        saveToRealm(name, preferredName, gender, newDOB, latitude, longitude, astrologyResult)
    } else {
        // Retrofit returns a null body for non-2xx responses, so the whole response goes to the
        // error handler.
        ErrorHandler.showError(this, astrologyData)
    }
}
