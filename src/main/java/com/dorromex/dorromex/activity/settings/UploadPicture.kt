/*
 * Uploads a bitmap through the user API, then moves to the main dispatcher to save it or report
 * the error.
 */
package com.dorromex.dorromex.activity.settings

import android.graphics.Bitmap

import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.UserApiRepository

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsActivity.uploadPicture(bitmap: Bitmap) {
    try {
        // If this throws, the save is skipped and control goes straight to the catch block.
        val imageUploadResponse = UserApiRepository.uploadImage(bitmap)
        withContext(Dispatchers.Main) {
            saveUploadedPicture(imageUploadResponse, bitmap)
        }
    } catch (e: Exception) {
        // Also catches exceptions thrown by the save step inside the first withContext block.
        withContext(Dispatchers.Main) {
            showUploadPictureError(e)
        }
    } finally {
        // Always stop the indicator and refresh the shown picture, whatever the outcome
        withContext(Dispatchers.Main) {
            findViewById<SmoothProgressBar>(R.id.picture_loading_indicator).progressiveStop()
            setProfileImage()
        }
    }
}
