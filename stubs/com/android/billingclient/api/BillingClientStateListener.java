// Stand-in for Play Billing (answers unpaid: no purchases, setup OK; product queries answer the products asked for).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
