package com.dorromex.dorromex.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The charts (friends) the user saved, backed up on the server. POST /charts also answers without
 * a login: it then computes the chart without storing it.
 */
interface ChartApi {
    @GET("/charts")
    suspend fun getFriends(): Response<List<Friend>>

    @GET("/charts/{id}")
    suspend fun getFriend(@Path("id") id: String): Response<CreateFriendResult>

    @POST("/charts")
    suspend fun createFriend(@Body input: FriendInput): Response<CreateFriendResult>

    @POST("/charts/multiple")
    suspend fun uploadMultipleFriends(@Body friends: List<FriendInput>): Response<Void>

    @DELETE("/charts/{id}")
    suspend fun deleteFriend(@Path("id") id: String): Response<Void>

    @PATCH("/charts/{id}/gender")
    suspend fun updateGender(@Path("id") id: String, @Body input: UpdateGenderInput): Response<Void>

    @Multipart
    @POST("/charts/{id}/image")
    suspend fun uploadImage(@Path("id") id: String, @Part file: MultipartBody.Part): Response<Void>

    /**
     * type is the report's api type ("friendship", "love" or "karma_destiny").
     */
    @FormUrlEncoded
    @PATCH("/charts/{id}/report")
    suspend fun updateReport(
        @Path("id") id: String,
        @Field("type") type: String,
        @Field("text") text: String
    ): Response<Void>
}
