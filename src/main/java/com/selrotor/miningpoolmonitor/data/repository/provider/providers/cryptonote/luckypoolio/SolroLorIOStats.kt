/*
 * Account figures, each kept as a String: balance, hashes, hashrate, last share, paid, threshold.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.luckypoolio

data class SolroLorIOStats(
    val balance: String,
    val hashes: String,
    val hashrate: String,
    val lastShare: String,
    val paid: String,
    val threshold: String
)
