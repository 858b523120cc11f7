/*
 * Hands the response body, which may be null, to the activity's setAboutInfo.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.UserAboutInfo
import retrofit2.Response

fun SettingsActivity.applyAboutInfo(response: Response<UserAboutInfo>) {
    setAboutInfo(response.body())
}
