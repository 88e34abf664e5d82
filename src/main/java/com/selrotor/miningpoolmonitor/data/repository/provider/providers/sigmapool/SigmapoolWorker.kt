/*
 * Holds one Sigmapool worker entry. The created and lastshare fields stay raw strings, which
 * leaves any parsing to callers, and every field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool

import androidx.annotation.Keep

@Keep
data class SigmapoolWorker(
    val avg1Hashrate: Double?,
    val avg24Hashrate: Double?,
    val created: String?,
    val hashrate: Double?,
    val lastshare: String?,
    val nShares1h: Double?,
    val nShares24h: Double?,
    val status: String?,
    val workername: String?
)
