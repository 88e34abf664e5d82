/*
 * Holds a list of subscription items as one value with data-class equality.
 */
package com.selrotor.miningpoolmonitor.subscription

data class SubscriptionItems(
    val list : List<SubscriptionItem>
){

}
