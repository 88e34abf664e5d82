/*
 * Holds one miner's statistics as a flat record of balances, hashrates, rewards, payments, chart
 * points and workers keyed by string. Each nested part has its own type. Every property is
 * nullable, so callers must handle any value being null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.k1pool

import androidx.annotation.Keep
import java.util.HashMap

/**
 * Keep stops shrinking from removing or renaming this class and its properties. Names must stay
 * intact for reflection, including the backticked ones, which need backticks because Kotlin
 * identifiers cannot start with a digit.
 */
@Keep
data class K1poolMiner(
	val `24hMevReward`: Double?,
	val `24hReward`: Double?,
	val avgHashrate: Double?,
	val avgHashrateStr: String?,
	val blockAvgReward: Double?,
	val blocks24hReward: Double?,
	val blocksRewards: List<Any?>?,
	val blocksSumRewards: List<K1poolMinerBlocksSumReward>?,
	val coinsPerDay: Double?,
	val curHashrate: Double?,
	val curHashrateStr: String?,
	val expectedBalance: Double?,
	val hidden: Boolean?,
	val immatureBalance: Double?,
	val lastShare: Double?,
	val lastShareDiff: Double?,
	val minerCharts: List<K1poolMinerMinerChart>?,
	val paidBalance: Double?,
	val payments: List<K1poolMinerPayment>?,
	val paymentsTotal: Double?,
	val pendingBalance: Double?,
	val rewardIfFoundNow: Double?,
	val rewards: List<K1poolMinerReward>?,
	val roundShares: Double?,
	val soloLuck: Double?,
	val sumrewards: List<K1poolMinerSumreward>?,
	val totalBlocksFound: Double?,
	val workers: HashMap<String, K1poolMinerWorker>?,
	val workersOffline: Double?,
	val workersOnline: Double?,
	val workersTotal: Double?,
	val yourShareRate: Double?
)
