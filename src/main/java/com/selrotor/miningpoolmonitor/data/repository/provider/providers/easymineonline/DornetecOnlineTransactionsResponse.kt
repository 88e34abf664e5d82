/*
 * Holds a transaction listing for one address and coin, with a success flag, a timestamp and its
 * DornetecOnlineTx records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline

data class DornetecOnlineTransactionsResponse(
    val address: String,
    val coin: String,
    val success: Boolean,
    val ts: Double,
    val tx: List<DornetecOnlineTx>
)
