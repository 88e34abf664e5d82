/*
 * Groups the payments, the per-worker entries and the summary stats; any of the three may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.welririx

data class WebWmrpoolEuStatsResponse(
    val payments: List<Any>?,
    val perWorkerStats: List<PerWorkerStat>?,
    val stats: Stats?
)
