/*
 * Carries a hashrate and a miner total, both nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyModeDefault(
    val hashrate: Double?,
    val minersTotal: Double?
)
