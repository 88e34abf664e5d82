package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps these names as written; lastBlockFound also appears inside stats.
 */
@Keep
@KeepClassMembers
data class Pool(
	val blocks: List<String>,
	val hashrate: Double,
	val lastBlockFound: String,
	val miners: Int,
	val payments: List<String>,
	val roundHashes: Long,
	val stats: PoolStats,
	val totalBlocks: Int,
	val totalMinersPaid: Int,
	val totalPayments: Int
)
