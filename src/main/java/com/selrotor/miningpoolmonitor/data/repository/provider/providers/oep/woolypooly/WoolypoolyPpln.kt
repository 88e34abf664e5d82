/*
 * Holds block counts by kind with their total, an effort and a created string; all fields may be
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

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
