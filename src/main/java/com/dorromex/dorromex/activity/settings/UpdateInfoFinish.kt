/*
 * Ends an update by clearing the loading state and then dispatching a back press.
 */
package com.dorromex.dorromex.activity.settings

fun ProfileSettingsActivity.updateInfoFinish() {
    setLoading(false)
    onBackPressedDispatcher.onBackPressed()
}
