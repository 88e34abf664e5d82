/*
 * Holds one miner's summary figures; every field except blockPayment is kept as a String, not a
 * number.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairhashStats (
    val address: String,
    val balance: String,
    val blockPayment: Int,
    val hashes: String,
    val hashrate: String,
    val lastShare: String,
    val paid: String,
    val pendingbalance: String,
    val workername: String
)
