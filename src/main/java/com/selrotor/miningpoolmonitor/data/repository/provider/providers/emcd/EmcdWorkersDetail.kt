/*
 * Describes one worker's active value and three hashrate readings, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd

data class EmcdWorkersDetail(
    val active: Double?,
    val hashrate: Long?,
    val hashrate1h: Long?,
    val hashrate24h: Long?,
    val worker: String?
)
