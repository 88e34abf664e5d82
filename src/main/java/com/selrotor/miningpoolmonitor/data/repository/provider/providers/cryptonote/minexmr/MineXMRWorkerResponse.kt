/*
 * Immutable value holder for one worker's figures. Counters are kept as strings, while hashrate
 * and oldhr are doubles. address, hashes and lastShare may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.minexmr

data class MineXMRWorkerResponse(

    val address: String?,
    val balance: String,
    val expired: String,
    val hashes: String?,
    val hashrate: Double,
    val invalid: String,
    val lastShare: String?,
    val manp: String,
    val oldhr: Double,
    val paid: String,
    val thold: String
)
