/*
 * Splits block rate entries into a typed PPLNS list and an untyped solo list, both nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyBlockRate(
    val pplns: List<WoolypoolyPpln>?,
    val solo: List<Any?>?
)
