/*
 * Declares the Retrofit endpoints for star charts: fetch, list, create, update, delete, purchase
 * and resend. Each call is a suspend function returning a Retrofit Response, so callers run it in
 * a coroutine and check the status themselves.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StarChartApi {
    @GET("/starcharts/{id}")
    suspend fun getStarchart(@Path("id") id: Int): Response<Starchart>

    /**
     * With Response<Void>, only the status and headers matter and there is no usable body.
     */
    @DELETE("/starcharts/{id}")
    suspend fun deleteStarchart(@Path("id") id: Int): Response<Void>

    @PUT("/starcharts/{id}")
    suspend fun updateStarchart(
        @Path("id") id: Int,
        @Body input: CreateStarchartInput
    ): Response<Starchart>

    @GET("/starcharts")
    suspend fun getStarcharts(): Response<List<Starchart>>

    @POST("/starcharts")
    suspend fun createStarchart(@Body input: CreateStarchartInput): Response<Starchart>

    /**
     * This read is sent as a POST with a body, and its declared result allows a null chart.
     */
    @POST("/starcharts/latest")
    suspend fun getLatestStarchart(@Body input: CreateStarchartInput): Response<Starchart?>

    @POST("/starcharts/{id}/purchase")
    suspend fun purchaseStarchart(
        @Path("id") id: Int,
        @Body input: PurchaseStarchartInput
    ): Response<Void>

    /**
     * The language goes in the query string, not in a body.
     */
    @POST("/starcharts/{id}/resend")
    suspend fun resendStarchart(@Path("id") id: Int, @Query("language") language: String): Response<Void>
}
