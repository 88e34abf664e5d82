package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

/**
 * Main charts for miner info
 */
@Keep
data class TalbeToCharts(
		val main: List<TalbeToMain>?,
		val payments: List<TalbeToPayment>?,
		val rewards: List<TalbeToPayment>?,
		val shares: List<TalbeToShare>?
)
