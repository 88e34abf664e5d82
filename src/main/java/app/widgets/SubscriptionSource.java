/*
 * Holder contract for SubscriptionItems, which can be read and replaced through a getter and
 * setter.
 */
package app.widgets;

import com.selrotor.miningpoolmonitor.subscription.SubscriptionItems;

public interface SubscriptionSource {
    void setSubscriptionItems(SubscriptionItems items);

    SubscriptionItems getSubscriptionItems();
}
