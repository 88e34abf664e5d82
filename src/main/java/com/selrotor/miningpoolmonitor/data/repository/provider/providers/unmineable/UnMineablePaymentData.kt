/*
 * Wraps one coin's list of payments, with explorer text and nullable next and prev values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineablePaymentData(
    val coin: String?,
    val explorer: String?,
    val list: List<UnMineablePayment>?,
    val next: Double?,
    val prev: Double?
)
