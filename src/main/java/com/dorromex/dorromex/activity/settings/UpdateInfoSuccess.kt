/*
 * Handles a finished astrology request. A response body is passed, together with the form values,
 * to updateOnRoomForUnregisteredUser; otherwise the whole response goes to ErrorHandler.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.AstrologyResult
import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.ErrorHandler
import retrofit2.Response

fun ProfileSettingsActivity.updateInfoSuccess(
    astrologyData: Response<AstrologyResult>, fullname: String, name: String, dob: DateComponents
) {
    // Retrofit's body() is null for non-2xx responses, so those reach showError through the elvis
    // branch.
    astrologyData.body()?.let {
        updateOnRoomForUnregisteredUser(
            name,
            fullname,
            genderInt,
            DateBuilder(
                dob.year,
                dob.month,
                dob.day,
                dob.hour,
                dob.minute
            ),
            astrologyInput!!.latitude,
            astrologyInput!!.longitude,
            it,
        )
    } ?: ErrorHandler.showError(this, astrologyData)
}
