/*
 * Immutable holder for one transactions reply: address, coin, success flag, timestamp and its list
 * of transactions.
 */
package com.selrotor.miningpoolmonitor.provider.providers.easymineonline

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DornetecOnlineTransactionsResponse(
    val address: String,
    val coin: String,
    val success: Boolean,
    val ts: Double,
    val tx: List<DornetecOnlineTx>
)
