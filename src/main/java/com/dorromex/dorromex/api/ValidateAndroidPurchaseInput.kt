/*
 * Request body for validating an Android purchase, with each field serialized by Gson under its
 * own name.
 */
package com.dorromex.dorromex.api

import com.google.gson.annotations.SerializedName

data class ValidateAndroidPurchaseInput(
        @SerializedName("productId")
         val productId: String,

        @SerializedName("purchaseToken")
         val purchaseToken: String,

        @SerializedName("orderId")
         val orderId: String,

        @SerializedName("purchaseTime")
         val purchaseTime: Long,
    )
