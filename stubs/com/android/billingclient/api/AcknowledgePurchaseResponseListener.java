// Stand-in for Play Billing (answers unpaid: no purchases, empty queries, setup OK).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
