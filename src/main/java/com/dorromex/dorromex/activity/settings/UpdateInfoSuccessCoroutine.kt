/*
 * Stores an updated user through the settings screen when the response has a body, and otherwise
 * reports the response as an error.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.api.CurrentUserResponse
import com.dorromex.dorromex.utils.ErrorHandler

import retrofit2.Response

class UpdateInfoSuccessCoroutine(private val updatedUser: Response<CurrentUserResponse>, private val activity: ProfileSettingsActivity) {
    operator fun invoke() {
        val body = updatedUser.body()
        // Retrofit yields a null body for error statuses, so those responses land in the else
        // branch.
        if (body != null) {
            activity.updateOnRoomForRegisteredUser(body)
        } else {
            ErrorHandler.showError(activity, updatedUser)
        }
    }
}
