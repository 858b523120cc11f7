/*
 * Retrofit interface for the user endpoints, with the implementation generated by Retrofit. Each
 * suspend method makes one HTTP call and returns a Response, so non-2xx statuses arrive as values
 * that callers must check with isSuccessful, while network failures still throw. Every path starts
 * with a slash, so it resolves against the host root of the base URL. Calls returning
 * Response<Void> give only status and headers.
 */
package com.dorromex.dorromex.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    /**
     * The astrology flag goes into the query string as true or false.
     */
    @GET("/user")
    suspend fun getCurrentUser(@Query("astrology") astrology: Boolean): Response<CurrentUserResponse>

    @PUT("/user")
    suspend fun updateUserData(@Body data: UpdateUserDataInput): Response<CurrentUserResponse>

    @PUT("/user/mute")
    suspend fun setMutedUser(@Body data: MuteUserDto): Response<Void>

    /**
     * Retrofit URL-encodes path values, so an id with reserved characters stays a single segment.
     */
    @DELETE("/user/mute/{mutedUserId}")
    suspend fun removeMutedUser(@Path("mutedUserId") mutedUserId: String): Response<Void>

    @GET("/user/mute")
    suspend fun getMutedUsers(): Response<List<MutedUser>>

    /**
     * The caller builds the part and sets its form name, filename and media type.
     */
    @Multipart
    @POST("/user/image")
    suspend fun uploadImage(@Part file: MultipartBody.Part): Response<Void>

    @GET("/user/profiles/{id}")
    suspend fun getUserProfile(@Path("id") id: String): Response<UserProfile>

    @GET("/user/username/{username}")
    suspend fun getUserProfileByUsername(@Path("username") username: String): Response<UserProfile>

    @GET("/user/about")
    suspend fun getUserAboutInfo(): Response<UserAboutInfo>

    @POST("/user/about")
    suspend fun updateAboutInfo(@Body value: UserAboutInfo): Response<Void>

    @DELETE("/user/mod-opt-out")
    suspend fun optOutMod(): Response<Void>

    /**
     * Searches with the query q and returns a list, unlike getUserProfileByUsername, which puts an
     * exact username in the path and returns one profile.
     */
    @GET("/user/username")
    suspend fun getUserUsersByUsername(@Query("q") username: String): Response<List<UsernameQueryResult>>

    @GET("/user/username-availability")
    suspend fun getUsernameAvailability(@Query("username") username: String): Response<UsernameAvailability>

    @PATCH("/user/username")
    suspend fun updateUsername(@Body value: UpdateUsername): Response<Void>

    @PATCH("/user/display-chart")
    suspend fun updateDisplayChart(@Body value: UpdateBooleanInput): Response<Void>

    @PATCH("/user/display-profile")
    suspend fun updateDisplayProfile(@Body value: UpdateBooleanInput): Response<Void>

    @PATCH("/user/display-dob")
    suspend fun updateDisplayDOB(@Body value: UpdateBooleanInput): Response<Void>

    @PATCH("/user/gender")
    suspend fun updateGender(@Body name: UpdateGenderInput): Response<Void>

    @PATCH("/user/name")
    suspend fun updateName(@Body name: UpdateNameInput): Response<Void>

    /**
     * Sends no body even though the method is PATCH.
     */
    @PATCH("/user/update-aspects")
    suspend fun updateAspects(): Response<Void>

    @GET("/user/profiles/{id}/unread-message-count")
    suspend fun getUserProfileUnreadMessageCount(@Path("id") id: String): Response<UnreadMessageCount>

    /**
     * A null etag leaves the query parameter out entirely.
     */
    @GET("/user/profile-image-url")
    suspend fun getUserProfileImageUrl(@Query("etag") etag: String?): Response<UserProfileImageUrlResponse>
}
