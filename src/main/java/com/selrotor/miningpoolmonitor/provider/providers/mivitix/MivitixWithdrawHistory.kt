/*
 * One withdrawal record, holding its amount, fee, transaction hash and a Long timestamp.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mivitix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MivitixWithdrawHistory(
    val fee: Double,
    val timestamp: Long,
    val txHash: String,
    val value: Double
)
