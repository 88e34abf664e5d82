/*
 * Describes one transaction record; amount and balance are strings, while block and ts are
 * doubles, so any arithmetic on amounts needs parsing first.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline

data class DornetecOnlineTx(
    val amount: String,
    val balance: String,
    val block: Double,
    val hash: String,
    val status: String,
    val ts: Double,
    val type: String
)
