/*
 * Wraps a mode's default algo stats in one nullable field.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyModeAlgoStats(
    val default: WoolypoolyModeDefault?
)
