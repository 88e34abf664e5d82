/*
 * Per-wallet mining statistics snapshot; only walletId is required, and the remaining counters and
 * balances fall back to StatsDb default helpers, except hashrate, which starts at 0f.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * lastUpdate is evaluated per construction, so an omitted value stamps the creation time in epoch
 * milliseconds; balanceExtended and workers start empty.
 */
@Keep
@KeepClassMembers
data class Stats(
    var lastUpdate: Long = System.currentTimeMillis(),
    var walletId: String,
    var hashrate: Float = 0f,
    var averageHashrate: Float = StatsDb.defaultFloat(),
    var blocksFoundDay: Int = StatsDb.defaultInt(),
    var blocksFoundMonth: Int = StatsDb.defaultInt(),
    var shares: Long = StatsDb.defaultLong(),
    var lastShare: Long = StatsDb.defaultLong(),
    var balanceUnpaid: Float = StatsDb.defaultFloat(),
    var balanceUnconfirmed: Float = StatsDb.defaultFloat(),
    var balanceExtended: List<BalanceExtended> = emptyList(),
    var workers: List<Worker> = emptyList()
)
