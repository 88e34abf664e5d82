/*
 * Holds network-wide figures for the moment given by time: block time, difficulty, hashrate, and
 * prices in usd and btc.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NetworkStatus(val time: Long,
                         val blockTime: Double,
                         val difficulty: Double,
                         val hashrate: Double,
                         val usd: Double, val btc: Double)
