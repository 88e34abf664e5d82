/*
 * Holds three non-null text fields for the multiport entry.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.multipool

data class MultiPoolMultiport(
    val connections: String,
    val mining: String,
    val status: String,
)
