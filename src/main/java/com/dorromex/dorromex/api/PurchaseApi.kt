/*
 * Retrofit interface that posts an Android purchase to the server for validation.
 */
package com.dorromex.dorromex.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PurchaseApi {

    @POST("/purchase/validate-android-purchase")
    suspend fun validateAndroidPurchase(@Body input: ValidateAndroidPurchaseInput): Response<ValidateAndroidPurchaseResponse>
}
