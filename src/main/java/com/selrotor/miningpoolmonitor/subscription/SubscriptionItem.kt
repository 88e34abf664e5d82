/*
 * Wraps a Play Billing purchase into a small record of its token, auto-renew flag and a status
 * derived from that flag.
 */
package com.selrotor.miningpoolmonitor.subscription

import com.android.billingclient.api.Purchase

data class SubscriptionItem(
    val token: String,
    val isAutoRenewing: Boolean,
    val status: Status,
) {
    enum class Status {
        ACTIVE,
        CANCELED,
        ON_HOLD;

    }

    companion object {
        fun fromPurchase(
            purchase: Purchase
        ): SubscriptionItem {
            // ON_HOLD is never chosen here; a purchase that is not auto-renewing becomes CANCELED.
            val status = if (purchase.isAutoRenewing) Status.ACTIVE else Status.CANCELED
            return SubscriptionItem(
                purchase.purchaseToken,
                purchase.isAutoRenewing,
                status,
            )
        }

    }
}
