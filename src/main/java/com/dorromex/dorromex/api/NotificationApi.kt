/*
 * Declares the Retrofit endpoints for fetching a page of notifications, a count, and marking
 * notifications viewed or clicked.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    /**
     * Retrofit leaves out a null page, so the request carries no page parameter.
     */
    @GET("/notifications")
    suspend fun getNotifications(@Query("page") page: Int?): Response<List<Notification>>

    @GET("/notifications/count")
    suspend fun getNotificationCount(): Response<NotificationCount>

    @PATCH("/notifications/viewed")
    suspend fun setNotificationsViewed()

    @PATCH("/notifications/{id}/click")
    suspend fun clickNotification(@Path("id") id: Int)
}
