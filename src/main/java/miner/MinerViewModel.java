package miner;

import androidx.lifecycle.ViewModel;

import app.subscription.SubscriptionManager;

/**
 * View model that the DI modules build with the subscription manager.
 */
public final class MinerViewModel extends ViewModel {
    private final SubscriptionManager subscriptionManager;

    public MinerViewModel(SubscriptionManager subscriptionManager) {
        this.subscriptionManager = subscriptionManager;
    }
}
