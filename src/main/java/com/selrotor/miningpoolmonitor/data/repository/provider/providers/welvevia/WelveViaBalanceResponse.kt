/*
 * Holds a balance summary, with balance, immature and payout totals as Doubles, hashrates and
 * worker count as Int, and BlocksFound and LastPaid as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.welvevia

data class WelveViaBalanceResponse(
    val Balance: Double,
    val BlocksFound: String,
    val HashRate: Int,
    val HashRateAVG: Int,
    val Immature: Double,
    val LastPaid: String,
    val MinPayout: Double,
    val Paid24H: Double,
    val PaidMonth: Double,
    val PaidTotal: Double,
    val PaidWeek: Double,
    val Workers: Int
)
