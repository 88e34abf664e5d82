/*
 * Holds one worker's name with its hashes, hashrate and lastShare, each a Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaWorker(
    val hashes: Double,
    val hashrate: Double,
    val lastShare: Double,
    val name: String
)
