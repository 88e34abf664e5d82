package app.subscription

import app.widgets.SubscriptionSource
import com.selrotor.miningpoolmonitor.subscription.SubscriptionItem
import com.selrotor.miningpoolmonitor.subscription.SubscriptionItems

/**
 * Keeps the subscription items of the last purchase check in the given source.
 */
internal class SubscriptionStore(private val source: SubscriptionSource) {

    fun getOnHoldPurchases(): List<SubscriptionItem> =
        source.subscriptionItems?.list ?: emptyList()

    fun updateOnHoldPurchases(items: List<SubscriptionItem>) {
        source.subscriptionItems = SubscriptionItems(items)
    }

    fun removeOnHoldPurchases() {
        source.subscriptionItems = null
    }
}
