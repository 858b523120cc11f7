/*
 * Turns off the settings screen's loading state once an about-info update finishes.
 */
package com.dorromex.dorromex.activity.settings

class UpdateAboutInfoLoadingCoroutine(
    private val activity: ProfileSettingsActivity
) {
    operator fun invoke() {
        activity.setLoading(false)
    }
}
