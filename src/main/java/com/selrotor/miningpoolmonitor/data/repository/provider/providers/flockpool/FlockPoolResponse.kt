/*
 * Root object joining balance, hashrate graph, minimum payment, untyped payments and workers;
 * every field, and every list element, may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.flockpool

import androidx.annotation.Keep

@Keep
data class FlockPoolResponse(
    val balance: FlockPoolBalance?,
    val hashrate_graph: FlockPoolHashrateGraph?,
    val min_payment: Double?,
    val payments: List<Any?>?,
    val workers: List<FlockPoolWorker?>?
)
