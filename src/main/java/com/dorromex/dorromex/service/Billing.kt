/*
 * Wraps Google Play Billing calls for one-time in-app products around a BillingClient supplied by
 * the caller. startBillingClientConnection connects, then queries the products already owned and
 * hands them to the caller. On disconnect it schedules itself again on the main looper with a
 * doubling delay held in shared object state. startPurchase looks up product details before
 * launching the purchase screen. The acknowledge and consume functions take a purchase token, and
 * validatePurchase asks a server through PurchaseApiRepository whether a purchase is valid.
 */
package com.dorromex.dorromex.service

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.dorromex.dorromex.api.PurchaseApiRepository
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

@OptIn(DelicateCoroutinesApi::class)
object Billing {

    private const val RECONNECT_TIMER_START_MILLISECONDS = 1L * 1000L
    private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L

    /**
     * Delay before the next reconnect attempt. It starts at 1 s and doubles on each disconnect.
     * Because Billing is an object, one value is shared by every client it connects.
     */
    internal var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * Handler bound to the main looper, so delayed reconnects run on the main thread.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Each entry's value is the Play product id that startPurchase sends to the library.
     */
    enum class DorromexSku(val value: String) {
        REMOVE_ADS("com.dorromex.removeads"),
        ASTRAL_HOUSES("com.dorromex.astralhouses"),
        FRIENDSHIP_REPORT("com.dorromex.friendshipreport"),
        LOVE_REPORT("com.dorromex.lovereport"),
        KARMA_REPORT("com.dorromex.karmareport");
    }

    fun startBillingClientConnection(
        billingClient: BillingClient,
        onBillingSetupFinished: () -> Unit,
        onItemsPurchased: (List<Purchase>) -> Unit
    ) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A setup result other than OK calls neither callback and schedules no retry.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The owned-purchases query is asynchronous, so its callback may run after
                    // onBillingSetupFinished returns.
                    getAlreadyPurchasedItems(billingClient, onItemsPurchased)
                    onBillingSetupFinished()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Retry with exponential backoff, capped at the maximum delay
                handler.postDelayed({
                    startBillingClientConnection(billingClient, onBillingSetupFinished, onItemsPurchased)
                }, reconnectMilliseconds)
                // Posts with the current delay, then doubles it for the next disconnect. Delays
                // run 1, 2, 4 … 512 s; 1024 s would exceed the 900 s cap, so every later retry
                // waits 900 s.
                reconnectMilliseconds = min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
            }
        })
    }

    internal fun getAlreadyPurchasedItems(
        billingClient: BillingClient,
        onItemsPurchased: (List<Purchase>) -> Unit
    ) {
        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        // Only INAPP purchases are requested, so subscriptions are never reported. A result other
        // than OK drops the list without calling onItemsPurchased.
        billingClient.queryPurchasesAsync(queryParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                onItemsPurchased(purchases)
            }
        }
    }

    /**
     * Builds one INAPP product entry per id and asks for all of them in one request. It returns
     * the library's list as is, which may be null or shorter than skuList.
     */
    suspend fun querySkuDetails(billingClient: BillingClient, skuList: List<String>): List<ProductDetails>? {
        val skuListQuestionObjects =  skuList.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(skuListQuestionObjects).build()
        // queryProductDetails is the billing-ktx suspend extension. The call is placed on the IO
        // dispatcher while the caller's coroutine suspends.
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }

        return skuDetailsResult.productDetailsList
    }

    fun startPurchase(activity: Activity, billingClient: BillingClient, sku: DorromexSku) {
        startPurchase(activity, billingClient, sku.value)
    }

    fun startPurchase(activity: Activity, billingClient: BillingClient, productId: String) {
        // If the client is not connected, this returns without any callback or error.
        if (!billingClient.isReady) {
            return
        }
        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            ).build()
        // The response code is ignored. An empty list, such as for an unknown id, ends the
        // purchase attempt silently.
        billingClient.queryProductDetailsAsync(queryParams) { _, productDetailsList ->
            if (productDetailsList.isEmpty()) {
                return@queryProductDetailsAsync
            }
            // Only the first product returned is offered, since one id was requested.
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetailsList[0])
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }

    fun consume(billingClient: BillingClient, purchase: Purchase) {
        consume(billingClient, purchase.purchaseToken)
    }

    fun consume(billingClient: BillingClient, purchaseToken: String) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // The outcome is only logged; callers receive no result.
        billingClient.consumeAsync(consumeParams) { result, _ ->
            Log.d("PURCHASE debugMessage", result.debugMessage)
            Log.d("PURCHASE responseCode", result.responseCode.toString())
            Log.d("PURCHASE", "CONSUMED")
        }
    }

    fun acknowledge(
        billingClient: BillingClient,
        purchase: Purchase
    ) {
        // Skips purchases that are already acknowledged, so repeating the call on the same
        // purchase sends no second request.
        if (!purchase.isAcknowledged) {
            acknowledge(billingClient, purchase.purchaseToken)
        }
    }

    private fun acknowledge(
        billingClient: BillingClient,
        purchaseToken: String
    ) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // As with consume, the result is only written to the log.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { result ->
            Log.d("PURCHASE debugMessage", result.debugMessage)
            Log.d("PURCHASE responseCode", result.responseCode.toString())
            Log.d("PURCHASE", "ACKNOWLEDGED")
        }
    }

    fun validatePurchase(purchase: Purchase, callback: (Boolean) -> Unit) {
        // GlobalScope.launch with no context runs this block on Dispatchers.Default.
        GlobalScope.launch {
            try {
                val responseFromServer = PurchaseApiRepository.validateAndroidPurchase(purchase)
                withContext(Dispatchers.Main) {
                    // A missing body or a null valid field both count as invalid.
                    callback(responseFromServer.body()?.valid ?: false)
                }
            } catch (ex: Exception) {
                // Any thrown exception reports invalid. Here the callback runs on the background
                // thread, not on Main.
                callback(false)
            }
        }
    }
}
