/*
 * Groups payments, worker stats and account stats into one reply, where any part may be null and
 * payments are untyped.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.welririx

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class WebWmrpoolEuStatsResponse(
    val payments: List<Any>?,
    val perWorkerStats: List<PerWorkerStat>?,
    val stats: Stats?
)
