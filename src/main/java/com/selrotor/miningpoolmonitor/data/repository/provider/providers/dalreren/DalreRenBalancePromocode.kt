/*
 * Holds a cashback share, with code and expiry typed as Any?; all are nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

@Keep
data class DalreRenBalancePromocode(
    val cashback_share: Double?,
    val code: Any?,
    val expires_at: Any?
)
