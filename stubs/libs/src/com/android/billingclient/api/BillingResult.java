// Stand-in for the Play Billing library (com.android.billingclient) and its Play store, which do not
// run under Robolectric: a billing service is not rebuilt here. Nothing is paid unless a test grants it
// through StandInStore.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
