/*
 * Holds pool and network statistics for one currency in nullable fields, with counts as doubles
 * and hashrates as text.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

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
