package app.subscription

import com.android.billingclient.api.Purchase

/**
 * True when one of the purchases is the monthly subscription.
 */
fun List<Purchase>.hasMonthlyPurchase(): Boolean =
    any { it.sku == "subscription.general.month" }
