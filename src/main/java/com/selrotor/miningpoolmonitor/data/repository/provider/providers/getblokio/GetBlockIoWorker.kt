/*
 * Holds one worker's hashrate and shares-per-second; either may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.getblokio

import androidx.annotation.Keep

@Keep
data class GetBlockIoWorker(
    val hashrate: Double?,
    val sharesPerSecond: Double?
)
