/*
 * Pairs a time with a hashrate value, forming one sample of a history series.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp

data class ZnompHistory (
    val time : Long,
    val hashrate: Double
)
