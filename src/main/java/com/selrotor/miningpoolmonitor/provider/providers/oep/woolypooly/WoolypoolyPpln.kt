/*
 * Immutable holder of a created string plus nullable effort and count values, each possibly
 * absent.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyPpln(
    val created: String?,
    val effort: Double?,
    val normal_count: Double?,
    val orhpan_count: Double?,
    val total_count: Double?,
    val uncle_count: Double?
)
