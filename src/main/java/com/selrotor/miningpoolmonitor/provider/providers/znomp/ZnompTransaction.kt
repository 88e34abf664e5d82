/*
 * Records one payout as a Long time, a paid amount and a transaction id.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZnompTransaction(
        val time: Long,
        val paid: Double,
        val txid: String
)
