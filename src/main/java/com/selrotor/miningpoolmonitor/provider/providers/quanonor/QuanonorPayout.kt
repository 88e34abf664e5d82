/*
 * Records one Quanonor payout: its amount, a Double time value and txid string.
 */
package com.selrotor.miningpoolmonitor.provider.providers.quanonor

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class QuanonorPayout(
    val amount: Double,
    val time: Double,
    val txid: String
)
