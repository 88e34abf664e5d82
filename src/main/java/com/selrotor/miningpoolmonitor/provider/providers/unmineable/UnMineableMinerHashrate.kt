/*
 * Groups per-algorithm hashrate entries for a miner; any algorithm may be null, so callers check
 * each before reading.
 */
package com.selrotor.miningpoolmonitor.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerHashrate(
    val etchash: UnMineableMinerHashrateInfo?,
    val ethash: UnMineableMinerHashrateInfo?,
    val randomx: UnMineableMinerHashrateInfo?,
    val x16rv2: UnMineableMinerHashrateInfo?
)
