/*
 * Holds hashrate stats for the pplns and solo modes, either of which may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyModeStats(
    val pplns: WoolypoolyDefaultHashrate?,
    val solo: WoolypoolyDefaultHashrate?
)
