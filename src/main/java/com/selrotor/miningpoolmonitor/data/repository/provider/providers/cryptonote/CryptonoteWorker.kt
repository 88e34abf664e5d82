/*
 * Holds one named worker's hashes, hashrate and lastShare, all as Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class CryptonoteWorker(
    val hashes: Double,
    val hashrate: Double,
    val lastShare: Double,
    val name: String
)
