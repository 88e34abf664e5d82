/*
 * Nullable pool figures: counts and times are Long, hashrate is Double, and share counts nest in
 * FendeVelPoolRoundShares.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelPool(
    val estTime: Long?,
    val hashrate: Double?,
    val lastBlockTime: Long?,
    val minerCount: Long?,
    val roundShares: FendeVelPoolRoundShares?,
    val workerCount: Long?
)
