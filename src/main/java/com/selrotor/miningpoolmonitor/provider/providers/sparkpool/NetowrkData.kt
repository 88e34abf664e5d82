/*
 * Holds pool and network figures for one currency: blocks, difficulty, miner and worker counts,
 * income, and cny and usd prices, with hashrates as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NetowrkData(
    val blocks: Double?,
    val cny: Double?,
    val currency: String?,
    val diff: Double?,
    val hashrate: String?,
    val income: Double?,
    val incomeHashrate: String?,
    val meanIncome24h: Double?,
    val miners: Double?,
    val networkHashrate: String?,
    val pool: String?,
    val usd: Double?,
    val workers: Double?
)
