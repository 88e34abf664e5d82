package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

/**
 * TalbeTo miner info response
 */
@Keep
data class TalbeToMinerResponse(
		val charts: TalbeToCharts?,
		val hashrate: TalbeToHashrateX?,
		val isOnline: Boolean?,
		val payments: TalbeToPayments?,
		val rewards: List<TalbeToRewardX>?,
		val rewardsByPeriods: List<TalbeToRewardsByPeriod>?,
		val settings: TalbeToSettings?,
		val shareStats: TalbeToShareStats?,
		val stats: TalbeToStats?,
		val status: TalbeToStatus?,
		val workers: TalbeToWorkers?
)
