/*
 * Wraps the user endpoints of RetrofitInstance.userApi in suspend functions that live in a
 * companion object, so they are called through the class name without an instance. Each function
 * forwards to the matching userApi call and returns the raw Retrofit Response, which leaves status
 * checks and body reading to the caller. Several functions first pack plain arguments into small
 * request objects. The profile image lookup reads a stored etag from UserDefaults, and the upload
 * writes the bitmap to a temporary file before sending it as multipart form data.
 */
package com.dorromex.dorromex.api

import android.content.Context
import android.graphics.Bitmap

import com.dorromex.dorromex.application.DorromexApplication
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.service.UserDefaults

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Response

class UserApiRepository {
    companion object {
        /**
         * The literal true is passed through unchanged; its meaning is set by the userApi
         * declaration.
         */
        suspend fun getCurrentUser(): Response<CurrentUserResponse> {
            return RetrofitInstance.userApi.getCurrentUser(true)
        }

        suspend fun getUserAboutInfo(): Response<UserAboutInfo> {
            return RetrofitInstance.userApi.getUserAboutInfo()
        }

        suspend fun getUserProfile(id: String): Response<UserProfile> {
            return RetrofitInstance.userApi.getUserProfile(id)
        }

        suspend fun getUserProfileUnreadMessageCount(userId: String): Response<UnreadMessageCount> {
            return RetrofitInstance.userApi.getUserProfileUnreadMessageCount(userId)
        }

        suspend fun getUserUsersByUsername(username: String): Response<List<UsernameQueryResult>> {
            return RetrofitInstance.userApi.getUserUsersByUsername(username)
        }

        suspend fun getUserProfileByUsername(username: String): Response<UserProfile> {
            return RetrofitInstance.userApi.getUserProfileByUsername(username)
        }

        suspend fun getUsernameAvailability(username: String): Response<UsernameAvailability> {
            return RetrofitInstance.userApi.getUsernameAvailability(username)
        }

        /**
         * The string is wrapped in UpdateUsername so it goes out as a request body; a
         * Response<Void> has no body, so the status code is the only sign of success, as for every
         * Void function here.
         */
        suspend fun updateUsername(username: String): Response<Void> {
            return RetrofitInstance.userApi.updateUsername(UpdateUsername(username))
        }

        /**
         * Sends the saved profile-image etag with the request; this function only reads
         * PROFILE_IMAGE_ETAG and never stores the etag returned in the response.
         */
        suspend fun getUserProfileImageUrl(context: Context): Response<UserProfileImageUrlResponse> {
            val prefs = UserDefaults(context)
            val etag = prefs.getString(UserDefaults.Keys.PROFILE_IMAGE_ETAG)
            return RetrofitInstance.userApi.getUserProfileImageUrl(etag)
        }

        suspend fun updateUserData(
            name: String,
            fullname: String,
            gender: Int,
            dob: DateComponents,
            latitude: Double,
            longitude: Double,
            tzRawOffset: Double?,
            tzDstOffset: Double?,
            tzId: String?,
            houseType: String?
        ): Response<CurrentUserResponse> {
            // The arguments are positional, so their order must match the UpdateUserDataInput
            // constructor. The date of birth is split here into separate year, month, day, hour
            // and minute values, and the nullable timezone fields and houseType pass through as
            // given.
            val input = UpdateUserDataInput(
                name,
                fullname,
                gender,
                dob.year,
                dob.month,
                dob.day,
                dob.hour,
                dob.minute,
                latitude,
                longitude,
                tzRawOffset,
                tzDstOffset,
                tzId,
                houseType
            )

            return RetrofitInstance.userApi.updateUserData(input)
        }

        suspend fun updateAspects(): Response<Void> {
            return RetrofitInstance.userApi.updateAspects()
        }

        suspend fun updateName(name: String, fullName: String): Response<Void> {
            return RetrofitInstance.userApi.updateName(UpdateNameInput(name, fullName))
        }

        suspend fun updateGender(gender: Int): Response<Void> {
            return RetrofitInstance.userApi.updateGender(UpdateGenderInput(gender))
        }

        suspend fun updateDisplayDOB(value: Boolean): Response<Void> {
            return RetrofitInstance.userApi.updateDisplayDOB(UpdateBooleanInput(value))
        }

        suspend fun updateDisplayProfile(value: Boolean): Response<Void> {
            return RetrofitInstance.userApi.updateDisplayProfile(UpdateBooleanInput(value))
        }

        suspend fun updateDisplayChart(value: Boolean): Response<Void> {
            return RetrofitInstance.userApi.updateDisplayChart(UpdateBooleanInput(value))
        }

        suspend fun updateAboutInfo(aboutInfo: UserAboutInfo): Response<Void> {
            return RetrofitInstance.userApi.updateAboutInfo(aboutInfo)
        }

        suspend fun uploadImage(bitmap: Bitmap): Response<Void> {
            val context: Context = DorromexApplication.getAppContext()

            val localStore = LocalStorage(context)
            // The bitmap is first written to disk because asRequestBody streams from a File;
            // "user_image" and 50 are handed to createTempImage as they are.
            val tempImage: File = localStore.createTempImage(bitmap, "user_image", 50)

            val requestFile: RequestBody = tempImage.asRequestBody("image/*".toMediaTypeOrNull())
            val imagePart: MultipartBody.Part = MultipartBody.Part.createFormData("file", tempImage.name, requestFile)

            return RetrofitInstance.userApi.uploadImage(imagePart)
        }

        suspend fun getMutedUsers(): Response<List<MutedUser>> {
            return RetrofitInstance.userApi.getMutedUsers()
        }

        suspend fun setMutedUser(userId: String): Response<Void> {
            return RetrofitInstance.userApi.setMutedUser(MuteUserDto(userId))
        }

        suspend fun optOutMod(): Response<Void> {
            return RetrofitInstance.userApi.optOutMod()
        }

        /**
         * Unlike setMutedUser, which wraps the id in a MuteUserDto body, this passes the bare id
         * string.
         */
        suspend fun removeMutedUser(userId: String): Response<Void> {
            return RetrofitInstance.userApi.removeMutedUser(userId)
        }
    }
}
