// Stand-in for the Play Billing library (com.android.billingclient) and its Play store, which do not
// run under Robolectric: a billing service is not rebuilt here. Nothing is paid unless a test grants it
// through StandInStore.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in store's record of paid products. For tests only: the app never calls grant or clear,
 * so in the app every product stays unpaid.
 */
public final class StandInStore {
    private static final String TOKEN_PREFIX = "standin-";
    /** Product id to its purchase (time of the grant, acknowledged or not). */
    private static final Map<String, Purchase> granted = new LinkedHashMap<>();

    private StandInStore() {
    }

    /** For tests only: marks the product as paid, so purchases of it succeed and queries return it. */
    public static synchronized void grant(String productId) {
        granted.put(productId, new Purchase(productId, TOKEN_PREFIX + productId, System.currentTimeMillis(), false));
    }

    /** For tests only: forgets every grant. */
    public static synchronized void clear() {
        granted.clear();
    }

    static synchronized List<Purchase> purchases() {
        return new ArrayList<>(granted.values());
    }

    static synchronized Purchase purchaseOf(String productId) {
        return granted.get(productId);
    }

    static synchronized void acknowledge(String purchaseToken) {
        if (!purchaseToken.startsWith(TOKEN_PREFIX)) {
            return;
        }
        String productId = purchaseToken.substring(TOKEN_PREFIX.length());
        Purchase purchase = granted.get(productId);
        if (purchase != null) {
            granted.put(productId, new Purchase(productId, purchaseToken, purchase.getPurchaseTime(), true));
        }
    }

    static synchronized void consume(String purchaseToken) {
        if (purchaseToken.startsWith(TOKEN_PREFIX)) {
            granted.remove(purchaseToken.substring(TOKEN_PREFIX.length()));
        }
    }
}
