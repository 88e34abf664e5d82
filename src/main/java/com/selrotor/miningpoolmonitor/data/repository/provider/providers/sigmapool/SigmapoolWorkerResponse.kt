/*
 * Describes one named worker's hashrate figures, nShares counts and online flag, as Doubles and a
 * Boolean, where lastShareTime is the only field that may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool

data class SigmapoolWorkerResponse(
    val avg1Hashrate: Double,
    val avg24Hashrate: Double,
    val hashrate: Double,
    val lastShareTime: String?,
    val nShares10m: Double,
    val nShares1h: Double,
    val nShares24h: Double,
    val name: String,
    val online: Boolean
)
