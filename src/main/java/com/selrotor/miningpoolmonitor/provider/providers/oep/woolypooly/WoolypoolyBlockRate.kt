/*
 * Groups block-rate entries into typed PPLNS entries and untyped solo entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyBlockRate(
    val pplns: List<WoolypoolyPpln>?,
    val solo: List<Any?>?
)
