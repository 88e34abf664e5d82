/*
 * Holds a named worker's hash count, hashrate and last-share value as Doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaWorker(
    val hashes: Double,
    val hashrate: Double,
    val lastShare: Double,
    val name: String
)
