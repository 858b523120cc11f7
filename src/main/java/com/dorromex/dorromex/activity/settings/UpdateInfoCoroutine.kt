/*
 * Sends the edited profile to the server and then switches to the main dispatcher for every
 * follow-up step: the success handler, the error handler, and in every case the finish step.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.DateComponents
import com.dorromex.dorromex.api.UserApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileSettingsActivity.updateInfoCoroutine(
    fullname: String,
    name: String,
    dob: DateComponents
) {
    try {
        // The non-null assertions on astrologyInput throw NullPointerException when it is unset.
        // The catch below handles that exactly like a failed request.
        val result = UserApiRepository.updateUserData(
            name, fullname, genderInt,
            dob,
            astrologyInput!!.latitude,
            astrologyInput!!.longitude,
            astrologyInput!!.tzRawOffset, astrologyInput!!.tzDstOffset,
            astrologyInput!!.tzId, astrologyInput!!.houseType
        )
        withContext(Dispatchers.Main) {
            UpdateInfoSuccessCoroutine(result, this@updateInfoCoroutine)()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            updateInfoError(e)
        }
    } finally {
        // The finally block runs after both success and failure, so loading always ends and the
        // screen is left.
        withContext(Dispatchers.Main) { updateInfoFinish() }
    }
}
