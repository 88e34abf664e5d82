package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

/**
 * Networkinfo model
 */
@Keep
data class TalbeToNetworkInfo(
		val payments: TalbeToNetworkPayments?,
		val ports: List<TalbeToNetworkPort>?
)
