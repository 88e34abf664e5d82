/*
 * Holds one entry of MinerRoksStats.workers. Only hashrate is numeric; hashes and lastSeen stay
 * strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.torvelio

data class MinerRoksWorker(
    val hashrate: Double,
    val hashes: String,
    val lastSeen: String
)
