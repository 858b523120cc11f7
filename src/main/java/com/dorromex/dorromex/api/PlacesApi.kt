/*
 * Retrofit interface that searches places by a location query and a language code.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PlacesApi {

    @GET("/places")
    suspend fun getPlaces(
        @Query("q") location: String,
        @Query("lang") language: String,
    ): Response<List<Place>>
}
