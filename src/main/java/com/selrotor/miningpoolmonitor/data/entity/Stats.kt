package com.selrotor.miningpoolmonitor.data.entity

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb

data class Stats(
    // timestamp
    var lastUpdate: Long = System.currentTimeMillis(),
    // main wallet id
    var walletId: String,
    // hashrate
    var hashrate: Float = 0.0f,
    // average hashrate
    var averageHashrate: Float = StatsDb.defaultFloat(),
    // blocks found
    var blocksFoundDay: Int = StatsDb.defaultInt(),
    // blocks found in last month
    var blocksFoundMonth: Int = StatsDb.defaultInt(),
    // total shares
    var shares: Long = StatsDb.defaultLong(),
    // timestamp of last share (on the pool)
    var lastShare: Long = StatsDb.defaultLong(),
    // balance unpaid
    var balanceUnpaid: Float = StatsDb.defaultFloat(),
    // balance unconfirmed
    var balanceUnconfirmed: Float = StatsDb.defaultFloat(),
    // multipool balance
    var balanceExtended: List<BalanceExtended> = emptyList(),
    // workers breakdown
    var workers: List<Worker> = emptyList()
) {

    /**
     * Drops entries whose unpaid and unconfirmed balances are both zero or negative.
     */
    val nonZeroBalanceExtended: List<BalanceExtended>
        get() = balanceExtended.filter { it.balanceUnpaid > 0.0f || it.balanceUnconfirmed > 0.0f }

    /**
     * Counts as fresh while under 14 minutes old (14 * 60 * 1000 = 840000 ms). A lastUpdate in the
     * future also passes.
     */
    fun isUpdated() = System.currentTimeMillis() - lastUpdate < 14 * 60 * 1000

    /**
     * Only the StatsDb.invalidHashrate() sentinel fails. The default 0.0f is valid unless it
     * equals that sentinel.
     */
    fun isValid() = hashrate != StatsDb.invalidHashrate()
}
