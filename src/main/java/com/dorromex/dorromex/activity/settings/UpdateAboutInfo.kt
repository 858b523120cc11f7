/*
 * Suspends while the repository sends the new about info; the result is discarded here.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.UserAboutInfo
import com.dorromex.dorromex.api.UserApiRepository

suspend fun SettingsActivity.updateAboutInfo(newAboutInfo: UserAboutInfo) {
    UserApiRepository.updateAboutInfo(newAboutInfo)
}
