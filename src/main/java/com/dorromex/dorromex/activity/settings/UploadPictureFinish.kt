/*
 * Ends an upload by clearing the loading state and calling setProfileImage.
 */
package com.dorromex.dorromex.activity.settings

fun ProfileSettingsActivity.uploadPictureFinish() {
    setLoading(false)
    setProfileImage()
}
