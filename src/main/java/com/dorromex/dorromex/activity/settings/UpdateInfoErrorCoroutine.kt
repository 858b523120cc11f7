/*
 * Shows a failed info update's exception on the profile settings screen through the shared error
 * handler.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.utils.ErrorHandler

class UpdateInfoErrorCoroutine(private val activity: ProfileSettingsActivity, private val error: Exception) {
    operator fun invoke() {
        ErrorHandler.showError(activity, error)
    }
}
