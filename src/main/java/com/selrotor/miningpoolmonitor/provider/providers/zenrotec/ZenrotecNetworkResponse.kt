/*
 * Groups pool-wide figures: total miner count, last block time, the response's own time and nested
 * Stats.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZenrotecNetworkResponse(
	val last_block_timestamp: Long,
	val now: Long,
	val stats: Stats,
	val total_miners: Long
)
