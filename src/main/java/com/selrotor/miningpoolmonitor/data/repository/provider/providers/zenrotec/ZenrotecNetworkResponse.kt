/*
 * Pairs a Stats value with the Long fields last_block_timestamp, now and total_miners.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

data class ZenrotecNetworkResponse(
    val last_block_timestamp: Long,
    val now: Long,
    val stats: Stats,
    val total_miners: Long
)
