package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

/**
 * Main chart entry for miner info
 */
@Keep
data class TalbeToMain(
		val hashrate: TalbeToHashrate?,
		val workers: Double?,
		val x: Double?
)
