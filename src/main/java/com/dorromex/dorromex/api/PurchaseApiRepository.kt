/*
 * Builds a validation request from a Play Billing Purchase and sends it through the shared
 * Retrofit purchase API.
 */
package com.dorromex.dorromex.api

import com.android.billingclient.api.Purchase
import retrofit2.Response

class PurchaseApiRepository {

    companion object {
        suspend fun validateAndroidPurchase(purchase: Purchase): Response<ValidateAndroidPurchaseResponse> {
            // Expects at least one SKU and sends only the first; a null orderId is sent as an
            // empty string.
            return RetrofitInstance.purchaseApi.validateAndroidPurchase(
                ValidateAndroidPurchaseInput(
                    productId = purchase.skus[0] as String,
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId ?: "",
                    purchaseTime = purchase.purchaseTime
                )
            )
        }
    }
}
