/*
 * Pairs a nullable algorithm name with a nullable Boolean status flag.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToNetworkPelvero(
    val algorithm: String?,
    val status: Boolean?
)
