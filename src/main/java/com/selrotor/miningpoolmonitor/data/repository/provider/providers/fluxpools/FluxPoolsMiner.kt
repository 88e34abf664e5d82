/*
 * Holds one miner's figures as a value type that nests averages, loyalty, payments and per-rig
 * records; every field is nullable, so any of them may be absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fluxpools

import androidx.annotation.Keep
import java.util.HashMap

@Keep
data class FluxPoolsMiner(
    val averages: FluxPoolsMinerAverages?,
    val currRoundShares: Double?,
    val currRoundTime: Double?,
    val customPayout: Double?,
    val hashrate: Double?,
    val hashrateString: String?,
    val invalidshares: Double?,
    val loyalty: FluxPoolsMinerLoyalty?,
    val luckDays: Double?,
    val luckHours: Double?,
    val name: String?,
    val payments: FluxPoolsMinerPayments?,
    val rigs: List<FluxPoolsMinerRig>?,
    val roundShares: HashMap<Double, Double>?,
    val shares: Double?,
)
