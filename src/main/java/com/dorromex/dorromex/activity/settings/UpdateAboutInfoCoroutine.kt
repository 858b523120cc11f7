/*
 * Sends an edited about-info to the server, then on the main thread applies it or reports the
 * failure, and finally clears loading.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.UserAboutInfo
import com.dorromex.dorromex.api.UserApiRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAboutInfoCoroutine(
    private val newAboutInfo: UserAboutInfo,
    private val activity: ProfileSettingsActivity
) {
    suspend operator fun invoke() {
        try {
            val request = UserApiRepository.updateAboutInfo(newAboutInfo)
            withContext(Dispatchers.Main) {
                // An unsuccessful HTTP status still arrives here, not in the catch block, because
                // only thrown exceptions go there.
                UpdateAboutInfoSuccessCoroutine(request, activity, newAboutInfo).invoke()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UpdateAboutInfoErrorCoroutine(activity, e).invoke()
            }
        } finally {
            // Always clear the loading state on the main thread, whatever the outcome
            withContext(Dispatchers.Main) {
                UpdateAboutInfoLoadingCoroutine(activity).invoke()
            }
        }
    }
}
