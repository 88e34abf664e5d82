/*
 * Wraps a single hashrate record held in the property named default.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyDefaultHashrate(
    val default: WoolypoolyHashrate?
)
