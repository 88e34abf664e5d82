/*
 * Holds one worker's hash figures, each kept as a nullable string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.welririx

data class PerWorkerStat(
    val hashes: String?,
    val hashrate: String?,
    val lastShare: String?,
    val workerId: String?
)
