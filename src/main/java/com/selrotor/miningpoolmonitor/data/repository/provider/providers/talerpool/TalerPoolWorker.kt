/*
 * Per-worker pair of hashrate and shares per second, both held as Double values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.talerpool

data class TalerPoolWorker(
    val hashrate: Double,
    val sharesPerSecond: Double
)
