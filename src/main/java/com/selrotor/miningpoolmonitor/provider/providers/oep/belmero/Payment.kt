/*
 * One payment record: receiving address, Double amount, Long timestamp and a tx string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Payment(
        val address: String,
        val amount: Double,
        val timestamp: Long,
        val tx: String
)
