/*
 * Pending payment data whose blocks and confirms fields are untyped and may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub

import androidx.annotation.Keep

@Keep
data class MinerPoolOrgPaymentPending(
    val blocks: List<Any>?,
    val confirms: Any?
)
