/*
 * Passes a profile update failure and this activity to ErrorHandler.showError.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.utils.ErrorHandler

fun ProfileSettingsActivity.updateInfoError(error: Exception) {
    ErrorHandler.showError(this, error)
}
