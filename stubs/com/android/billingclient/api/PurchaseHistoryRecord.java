// Stand-in for Play Billing (answers unpaid: no purchases, empty queries, setup OK).
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {
    }
}
