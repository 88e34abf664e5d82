/*
 * Turns a Play Billing purchase into a subscription item with its token, renewal flag and status.
 */
package com.selrotor.miningpoolmonitor.service.subscription

import com.android.billingclient.api.Purchase

data class SubscriptionItem (val token : String, val isAutoRenewing: Boolean, val status: Status) {

    enum class Status {
        ACTIVE,
        CANCELED,
        ON_HOLD
    }

    companion object {
        /**
         * The status depends only on the auto-renew flag: true gives ACTIVE and false gives
         * CANCELED, so this factory never yields ON_HOLD.
         */
        fun fromPurchase(purchase: Purchase) =
            SubscriptionItem(
                purchase.purchaseToken,
                purchase.isAutoRenewing,
                if (purchase.isAutoRenewing) Status.ACTIVE else Status.CANCELED
            )
    }
}
