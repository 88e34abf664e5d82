package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

/**
 * Network info MRR
 */
@Keep
data class TalbeToNetworkMrr(
		val algorithm: String?,
		val status: Boolean?
)
