package app.subscription

import com.android.billingclient.api.Purchase

/**
 * True when one of the purchases is the monthly subscription.
 */
fun List<Purchase>.hasMonthlyPurchase(): Boolean =
    any { it.sku == "subscription.general.month" }

/**
 * The purchase made last, or null for no purchases.
 */
fun List<Purchase>.latestPurchase(): Purchase? =
    maxByOrNull { it.purchaseTime }
