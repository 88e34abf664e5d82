/*
 * Holds balance, blocksFound, dayliProfit, immature and paid figures, each a nullable Double, with
 * @Keep against removal by code shrinking.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToStats(
    val balance: Double?,
    val blocksFound: Double?,
    val dayliProfit: Double?,
    val immature: Double?,
    val paid: Double?
)
