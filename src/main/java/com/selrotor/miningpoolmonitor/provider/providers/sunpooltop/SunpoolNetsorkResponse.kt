/*
 * Holds Sunpool pool-wide statistics: block height, fee percent and type, hashrate, miner and
 * worker counts (as Doubles), coin and name. It also carries the recently found blocks as
 * SunpoolLastBlocksFound entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sunpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SunpoolNetsorkResponse(
        val blockHeight: Double,
        val coin: String,
        val feePercent: Double,
        val feeType: String,
        val hashrate: Double,
        val lastBlocksFound: List<SunpoolLastBlocksFound>,
        val miners: Double,
        val name: String,
        val timestampMilliSeconds: Long,
        val workers: Double
)
