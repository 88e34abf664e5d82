/*
 * Holds one worker's difficulty, hashrate and name, and any of them may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelWorker(
    val difficulty: Double?,
    val hashrate: Double?,
    val name: String?
)
