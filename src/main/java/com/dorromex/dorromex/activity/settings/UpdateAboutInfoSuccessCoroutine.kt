/*
 * Applies a just-saved about-info to the settings screen, but only when the server answered with a
 * success status.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.UserAboutInfo

import retrofit2.Response

class UpdateAboutInfoSuccessCoroutine(
    private val request: Response<Void>,
    private val activity: ProfileSettingsActivity,
    private val newAboutInfo: UserAboutInfo
) {
    operator fun invoke() {
        if(request.isSuccessful) {
            activity.setAboutInfo(newAboutInfo)
        }
    }
}
