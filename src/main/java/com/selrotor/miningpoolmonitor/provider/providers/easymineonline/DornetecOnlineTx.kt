/*
 * Immutable record of one transaction; amount and balance are kept as strings, while block and
 * timestamp are doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.easymineonline

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DornetecOnlineTx(
    val amount: String,
    val balance: String,
    val block: Double,
    val hash: String,
    val status: String,
    val ts: Double,
    val type: String
)
