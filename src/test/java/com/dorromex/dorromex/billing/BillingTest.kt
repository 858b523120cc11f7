/*
 * Drives the app's Billing helpers against StandInStore. A first connection reports no owned
 * purchases, and the product query returns the report's details with a price. A purchase flow
 * without a grant ends as USER_CANCELED, and after StandInStore.grant a new connection lists the
 * product as purchased. StandInStore is cleared at both ends so its grants don't reach other
 * tests.
 */
package com.dorromex.dorromex.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInStore
import com.dorromex.dorromex.service.Billing
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Test
    fun productsAreUnpaidUntilATestGrantsOne() {
        StandInStore.clear()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Every listener call is kept as its response code and its purchase list.
        val updates = mutableListOf<Pair<Int, List<Purchase>?>>()
        val client = BillingClient.newBuilder(activity)
            .setListener { result, purchases -> updates.add(result.responseCode to purchases) }
            .enablePendingPurchases().build()
        var ready = false
        var owned: List<Purchase>? = null
        // The two callbacks mark the client ready and receive the owned purchases; idling the main
        // looper delivers them before the asserts run.
        Billing.startBillingClientConnection(client, { ready = true }, { owned = it })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ready && client.isReady)
        assertEquals(emptyList<Purchase>(), owned)

        val sku = Billing.DorromexSku.KARMA_REPORT.value
        val products = runBlocking { Billing.querySkuDetails(client, listOf(sku)) }!!
        assertEquals(sku, products.single().productId)
        assertTrue(products.single().oneTimePurchaseOfferDetails!!.formattedPrice.isNotEmpty())

        // Without a test's grant the store's purchase screen ends unpaid.
        Billing.startPurchase(activity, client, sku)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one update arrives, carrying the cancel code and no purchase list.
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, updates.single().first)
        assertNull(updates.single().second)
        // Reconnecting is how the owned purchases are read again.
        Billing.startBillingClientConnection(client, {}, { owned = it })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Purchase>(), owned)

        StandInStore.grant(sku)
        Billing.startBillingClientConnection(client, {}, { owned = it })
        shadowOf(Looper.getMainLooper()).idle()
        val purchase = owned!!.single()
        assertEquals(listOf(sku), purchase.products)
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.purchaseState)
        StandInStore.clear()
    }
}
