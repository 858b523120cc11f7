/*
 * Saves the bitmap locally when the upload response succeeded; otherwise it shows the failed
 * response as an error.
 */
package com.dorromex.dorromex.activity.settings

import android.graphics.Bitmap

import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.utils.ErrorHandler

import retrofit2.Response

suspend fun SettingsActivity.saveUploadedPicture(imageUploadResponse: Response<Void>, bitmap: Bitmap) =
        if (imageUploadResponse.isSuccessful) {
            // Reached only for a 2xx response, so the local copy is written only after the server
            // accepted the image.
            LocalStorage(this).saveImageToLocal(bitmap, "user-profile-image", 30)
        } else {
            ErrorHandler.showError(this, imageUploadResponse)
        }
