/*
 * Wraps a name, a list of MinerPoolOrgPayment records and pending data; all three may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub

import androidx.annotation.Keep

@Keep
data class MinerPoolOrgPaymentResponse(
    val name: String?,
    val payments: List<MinerPoolOrgPayment>?,
    val pending: MinerPoolOrgPaymentPending?
)
