/*
 * Retrofit interface whose suspend call POSTs a LaunchInput as the request body to /launch.
 */
package com.dorromex.dorromex.api

import retrofit2.http.Body
import retrofit2.http.POST

interface LaunchApi {

    @POST("/launch")
    suspend fun saveLaunch(@Body launchInput: LaunchInput)
}
