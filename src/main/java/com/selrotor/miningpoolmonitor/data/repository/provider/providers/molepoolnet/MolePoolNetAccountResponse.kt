/*
 * Holds one account's hashrate, block, balance, payment and share figures; each field is nullable
 * and needs a check.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet

/**
 * Hashrates, lastShareDiff and totalPaid are Long, while the other figures are Double.
 */
data class MolePoolNetAccountResponse(
    val averageHashrate: Long?,
    val blocks24: Double?,
    val blocksFound: Double?,
    val currentHashrate: Long?,
    val immature: Double?,
    val lastPayment: Double?,
    val lastPaymentTx: String?,
    val lastShare: Double?,
    val lastShareDiff: Long?,
    val minerEffort: Double?,
    val pending: Double?,
    val status: Boolean?,
    val totalPaid: Long?,
    val workers: Double?
)
