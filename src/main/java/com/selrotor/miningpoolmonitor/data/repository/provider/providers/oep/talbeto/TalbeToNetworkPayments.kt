/*
 * Holds a nullable payout threshold number and a nullable pay limit kept as text.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToNetworkPayments(
    val mDoublehreshold: Double?,
    val payLimit: String?
)
