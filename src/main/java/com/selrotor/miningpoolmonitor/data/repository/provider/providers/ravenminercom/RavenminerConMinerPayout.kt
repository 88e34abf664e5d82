/*
 * Holds one payout's amount, time and tx string, each nullable and possibly absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerConMinerPayout(
    val amount: Double?,
    val time: Double?,
    val tx: String?,
)
