/*
 * Holds a reply's message, nullable list of payment strings and boolean result flag.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.leafpool

data class LeafPoolBeamTransactionsResponse(
    val message: String,
    val payments: List<String>?,
    val result: Boolean
)
