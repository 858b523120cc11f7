/*
 * Hands an update failure to ErrorHandler together with this activity.
 */
package com.dorromex.dorromex.activity.settings

import com.dorromex.dorromex.utils.ErrorHandler

suspend fun SettingsActivity.showUpdateUserDataError(error: Exception) =
        ErrorHandler.showError(this, error)
