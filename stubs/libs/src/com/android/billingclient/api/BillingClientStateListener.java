// Stand-in for the Play Billing library (com.android.billingclient) and its Play store, which do not
// run under Robolectric: a billing service is not rebuilt here. Nothing is paid unless a test grants it
// through StandInStore.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
