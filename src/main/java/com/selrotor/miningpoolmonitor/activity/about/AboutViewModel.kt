package com.selrotor.miningpoolmonitor.activity.about

import androidx.lifecycle.ViewModel
import app.subscription.SubscriptionManager
import com.selrotor.miningpoolmonitor.subscription.SubscriptionItem

/**
 * The about screen's subscription errors: the on-hold purchases of the last purchase check.
 */
internal class AboutViewModel(private val subscriptionManager: SubscriptionManager) : ViewModel() {

    fun errors(): List<SubscriptionItem> = subscriptionManager.subscriptionItems

    fun resetErrors() {
        subscriptionManager.resetSubscriptionErrors()
    }
}
