/*
 * Wraps one hashrate record under the property name default, which may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyDefaultHashrate(
    val default: WoolypoolyHashrate?
)
