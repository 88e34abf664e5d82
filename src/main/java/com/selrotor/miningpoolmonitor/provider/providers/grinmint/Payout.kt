/*
 * Holds one payout's amount, its paid_on value as a double, a status string and tx_id.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grinmint

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Payout(
    val amount: Double?,
    val paid_on: Double?,
    val status: String?,
    val tx_id: String?
)
