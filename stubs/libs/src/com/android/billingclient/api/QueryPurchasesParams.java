// Stand-in for the Play Billing library (com.android.billingclient) and its Play store, which do not
// run under Robolectric: a billing service is not rebuilt here. Nothing is paid unless a test grants it
// through StandInStore.
package com.android.billingclient.api;

/** The stand-in store sells in-app products only, so the product type chooses nothing. */
public final class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
