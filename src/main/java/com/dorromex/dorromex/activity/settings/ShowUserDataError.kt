/*
 * Reports an exception from the user data request through the shared error handler.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.utils.ErrorHandler

fun SettingsActivity.showUserDataError(error: Exception) {
    ErrorHandler.showError(this, error)
}
