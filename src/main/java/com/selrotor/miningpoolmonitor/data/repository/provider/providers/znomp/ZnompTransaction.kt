/*
 * Holds one entry of ZnompStatsResponse.payments: its time, paid amount and transaction id.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp

data class ZnompTransaction(
    val time : Long,
    val paid : Double,
    val txid : String
)
