/*
 * Groups every section of one reply; any section, including the workers list, may be null, so each
 * needs its own check.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwResult(
    val earn_by_hour: AccPoolPwEarnByHour?,
    val earnings: AccPoolPwEarnings?,
    val earnings_charts: AccPoolPwEarningsCharts?,
    val hashrate_charts: AccPoolPwHashrateCharts?,
    val main_info: AccPoolPwMainInfo?,
    val prices: AccPoolPwPrices?,
    val transactions: AccPoolPwTransactions?,
    val workers: List<AccPoolPwWorker>?,
    val workers_total: AccPoolPwWorkersTotal?
)
