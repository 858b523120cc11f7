/*
 * Clears the loading state, then leaves the settings screen as if Back had been pressed.
 */
package com.dorromex.dorromex.activity.settings

class UpdateInfoBackCoroutine(private val activity: ProfileSettingsActivity) {
    operator fun invoke() {
        activity.setLoading(false)
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
