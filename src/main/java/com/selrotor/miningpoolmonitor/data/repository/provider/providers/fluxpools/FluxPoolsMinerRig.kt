/*
 * Holds one rig's figures in fifteen nullable properties, so any may be absent; hashrate is kept
 * both as a number and as a string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep

@Keep
data class FluxPoolsMinerRig(
    val _id: String?,
    val balance: Double?,
    val currRoundShares: Double?,
    val currRoundTime: Double?,
    val diff: Double?,
    val efficiency: Double?,
    val hashrate: Double?,
    val hashrateString: String?,
    val invalidshares: Double?,
    val luckDays: Double?,
    val luckHours: Double?,
    val miner: String?,
    val name: String?,
    val paid: Double?,
    val shares: Double?
)
