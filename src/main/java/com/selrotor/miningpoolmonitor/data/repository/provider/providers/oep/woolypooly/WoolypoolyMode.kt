/*
 * Describes one mining mode by its algo stats, effort and payout scheme, with two fields left
 * untyped as Any.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyMode(
    val algo_stats: WoolypoolyModeAlgoStats?,
    val effort: Double?,
    val effort_rate: Any?,
    val payoutScheme: String?,
    val perfomance: Any?
)
