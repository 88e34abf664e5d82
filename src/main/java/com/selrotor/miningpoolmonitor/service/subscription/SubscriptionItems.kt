/*
 * Wraps a list of SubscriptionItem values as a single data value.
 */
package com.selrotor.miningpoolmonitor.service.subscription

data class SubscriptionItems (val list : List<SubscriptionItem>)
