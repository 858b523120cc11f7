// Stand-in for the Play Billing library (com.android.billingclient) and its Play store, which do not
// run under Robolectric: a billing service is not rebuilt here. Nothing is paid unless a test grants it
// through StandInStore.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final String productId;
    private final String purchaseToken;
    private final long purchaseTime;
    private final boolean acknowledged;

    Purchase(String productId, String purchaseToken, long purchaseTime, boolean acknowledged) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(getProducts());
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** The stand-in store gives no order ids. */
    @Nullable
    public String getOrderId() {
        return null;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
