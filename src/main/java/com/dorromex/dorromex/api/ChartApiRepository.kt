/*
 * Wraps each ChartApi call in a static suspend function that calls RetrofitInstance.chartApi and
 * returns the raw Retrofit Response, leaving status and body checks to callers. createFriend
 * builds a FriendInput from the date parts and the place. uploadImage first writes the bitmap to a
 * temporary image file and posts that file as a multipart part.
 */
package com.dorromex.dorromex.api

import android.graphics.Bitmap
import com.dorromex.dorromex.application.DorromexApplication
import com.dorromex.dorromex.service.LocalStorage
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * Thin wrappers over RetrofitInstance.chartApi; callers check isSuccessful and the body.
 */
class ChartApiRepository {
    companion object {
        suspend fun getFriends(): Response<List<Friend>> = RetrofitInstance.chartApi.getFriends()

        suspend fun getFriend(id: String): Response<CreateFriendResult> = RetrofitInstance.chartApi.getFriend(id)

        /**
         * No time zone is sent: the server finds it from the place and date.
         */
        suspend fun createFriend(
            name: String,
            gender: Int,
            dob: DateComponents,
            latitude: Double,
            longitude: Double
        ): Response<CreateFriendResult> = RetrofitInstance.chartApi.createFriend(FriendInput(
            id = null, name = name, gender = gender,
            year = dob.year, month = dob.month, day = dob.day, hour = dob.hour, minute = dob.minute,
            latitude = latitude, longitude = longitude,
            tzRawOffset = null, tzDstOffset = null, tzId = null, deviceChartId = null,
            friendshipReport = null, loveReport = null, karmaReport = null
        ))

        /**
         * The whole list goes in one request body; an empty list is sent as an empty array.
         */
        suspend fun uploadMultipleFriends(friends: List<FriendInput>): Response<Void> =
            RetrofitInstance.chartApi.uploadMultipleFriends(friends)

        suspend fun deleteFriend(id: String): Response<Void> = RetrofitInstance.chartApi.deleteFriend(id)

        suspend fun updateGender(id: String, gender: Int): Response<Void> =
            RetrofitInstance.chartApi.updateGender(id, UpdateGenderInput(gender))

        suspend fun updateReport(id: String, type: String, text: String): Response<Void> =
            RetrofitInstance.chartApi.updateReport(id, type, text)

        /**
         * Sent like the user's picture: a JPEG temp file in the form field "file".
         */
        suspend fun uploadImage(id: String, bitmap: Bitmap): Response<Void> {
            // The bitmap is written to a temp file through LocalStorage, and that file, not the
            // bitmap, backs the request body.
            val tempImage = LocalStorage(DorromexApplication.getAppContext()).createTempImage(bitmap, "friend_image", 50)
            val requestFile = tempImage.asRequestBody("image/*".toMediaTypeOrNull())
            // The server reads the form field "file"; the temp file's name travels as the part's
            // filename.
            val imagePart = MultipartBody.Part.createFormData("file", tempImage.name, requestFile)
            return RetrofitInstance.chartApi.uploadImage(id, imagePart)
        }
    }
}
