// Stand-in for Play Billing (answers unpaid: no purchases, setup OK; product queries answer the products asked for).
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {
    }
}
