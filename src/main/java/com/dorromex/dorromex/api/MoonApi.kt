/*
 * Retrofit interface that fetches the moon phase for a time-zone query; the Response wrapper
 * leaves status checks to the caller.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MoonApi {

    @GET("/moon")
    suspend fun getMoonPhase(@Query("tz") tz: Int): Response<MoonPhase>
}
