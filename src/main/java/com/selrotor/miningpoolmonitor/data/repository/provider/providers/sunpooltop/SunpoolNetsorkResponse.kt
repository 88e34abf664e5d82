/*
 * Holds pool-wide figures for one coin, including fee, hashrate, miner and worker counts, block
 * height and recently found blocks.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop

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
