/*
 * Sends the edited profile, the date of birth as date components and the timezone data to the user
 * repository. On the main dispatcher, it then either saves the returned user or shows the caught
 * exception.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.UserApiRepository
import com.dorromex.dorromex.utils.DateBuilder
import com.dorromex.dorromex.utils.dateComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsActivity.updateUserDataRequest(
    preferredName: String,
    name: String,
    gender: Int,
    newDOB: DateBuilder,
    latitude: Double,
    longitude: Double,
    tzRawOffset: Double?,
    tzDstOffset: Double?,
    tzId: String,
    callback: () -> Unit
) {
    try {
        val updatedUser = UserApiRepository.updateUserData(
            preferredName,
            name,
            gender,
            newDOB.date.dateComponents(),
            latitude,
            longitude,
            tzRawOffset,
            tzDstOffset,
            tzId,
            null
        )
        withContext(Dispatchers.Main) { saveUserDataOnSuccess(updatedUser) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { showUserDataError(e) }
    } finally {
        // The finally block runs the callback on the main dispatcher whether the request
        // succeeded, returned an error response or threw.
        withContext(Dispatchers.Main) { invokeCallback(callback) }
    }
}
