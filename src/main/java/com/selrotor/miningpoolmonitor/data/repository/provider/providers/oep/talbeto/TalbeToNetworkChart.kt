package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

/**
 * Chart of network info model
 */
@Keep
data class TalbeToNetworkChart(
		val x: Double?,
		val y: Double?
)
