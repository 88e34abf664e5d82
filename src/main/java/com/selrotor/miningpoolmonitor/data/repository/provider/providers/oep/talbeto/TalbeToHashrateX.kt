package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

/**
 * Hashrate Main miner info
 */
@Keep
data class TalbeToHashrateX(

		val average: Double?,
		val current: Double?,
		val reported: Double?
)
