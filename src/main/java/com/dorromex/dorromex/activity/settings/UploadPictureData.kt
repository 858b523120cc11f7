package com.dorromex.dorromex.activity.settings

import android.graphics.Bitmap
import com.dorromex.dorromex.api.UserApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the picture (POST /user/image); the success, error and finish steps run on the main thread.
 */
suspend fun uploadPictureData(bitmap: Bitmap, activity: ProfileSettingsActivity) {
    try {
        val response = UserApiRepository.uploadImage(bitmap)
        withContext(Dispatchers.Main) { activity.uploadPictureSuccess(response, bitmap) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { activity.uploadPictureError(e) }
    } finally {
        withContext(Dispatchers.Main) { activity.uploadPictureFinish() }
    }
}
