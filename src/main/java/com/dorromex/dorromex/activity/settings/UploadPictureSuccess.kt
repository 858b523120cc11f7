/*
 * Saves the bitmap locally only when the upload response has a 2xx status; otherwise shows the
 * response as an error.
 */
package com.dorromex.dorromex.activity.settings

import android.graphics.Bitmap
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.utils.ErrorHandler
import retrofit2.Response

fun ProfileSettingsActivity.uploadPictureSuccess(
    imageUploadResponse: Response<Void>,
    bitmap: Bitmap
) =

    if (imageUploadResponse.isSuccessful)
        /**
         * A failed upload never reaches this call, so it leaves the locally stored image
         * unchanged.
         */
        LocalStorage(this).saveImageToLocal(bitmap, "user-profile-image", 30)
    else ErrorHandler.showError(this, imageUploadResponse)
