/*
 * Hands a fetched about-info response to the profile settings screen, passing its body, which may
 * be null.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.UserAboutInfo

import retrofit2.Response

class GetAboutInfoResponseCoroutine(private val activity: ProfileSettingsActivity, private val response: Response<UserAboutInfo>) {
    operator fun invoke() {
        activity.setAboutInfo(response.body())
    }
}
