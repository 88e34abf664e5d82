/*
 * Pairs numeric hashrate with its text form and a worker count.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolEquihash(
    val hashrate: Double,
    val hashrateString: String,
    val workers: Double
)
