/*
 * Groups a user's pool stats: nested hashrate, chart and revenue objects plus flat balance, effort
 * and payout figures, with every field nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserBaseResponse(
    val current_hashrate: KaspaPoolUserBaseCurrentHashrate?,
    val effort: Double?,
    val error: Any?,
    val estimated_earnings: Double?,
    val hashrate24h: KaspaPoolUserBaseHashrate24h?,
    val hashrate3h: KaspaPoolUserBaseHashrate24h?,
    val hashrate_chart: KaspaPoolUserBaseHashrateChart?,
    val min_payout: Double?,
    val revenue: KaspaPoolUserBaseRevenue?,
    val total_paid: Double?,
    val unpaid_balance: Double?,
    val wallet: String?
)
