/*
 * Pairs a worker's hashrate with its shares per second, both as Double values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class Worker(
    val hashrate: Double,
    val sharesPerSecond: Double
)
