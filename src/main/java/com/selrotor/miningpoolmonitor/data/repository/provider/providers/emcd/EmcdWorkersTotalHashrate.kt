/*
 * Carries three nullable Long hashrate readings: current, hourly and daily.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdWorkersTotalHashrate(
    val hashrate: Long?,
    val hashrate1h: Long?,
    val hashrate24h: Long?,
)
