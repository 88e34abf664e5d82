// Stand-in for Play Billing (answers unpaid: no purchases, setup OK; product queries answer the products asked for).
package com.android.billingclient.api;

import java.util.List;

// The stand-in has no purchases, so it makes none.
public final class Purchase {
    private Purchase() {
    }

    public String getSku() {
        return "";
    }

    public String getOrderId() {
        return "";
    }

    public String getPurchaseToken() {
        return "";
    }

    public int getPurchaseState() {
        return 0;
    }

    public long getPurchaseTime() {
        return 0;
    }

    public boolean isAcknowledged() {
        return false;
    }

    public boolean isAutoRenewing() {
        return false;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
