package com.selrotor.miningpoolmonitor.provider.providers.sigmapool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

// Description of workers
@Keep
@KeepClassMembers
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
