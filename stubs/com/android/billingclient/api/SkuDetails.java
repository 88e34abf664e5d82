// Stand-in for Play Billing (answers unpaid: no purchases, empty queries, setup OK).
package com.android.billingclient.api;

// The stand-in has nothing to sell, so it makes none.
public final class SkuDetails {
    private SkuDetails() {
    }

    public String getSku() {
        return "";
    }

    public String getPrice() {
        return "";
    }
}
