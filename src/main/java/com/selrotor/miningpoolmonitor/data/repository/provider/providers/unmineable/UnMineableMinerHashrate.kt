/*
 * Groups hashrate readings by algorithm; each algorithm's entry is nullable, so callers must
 * handle null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerHashrate(
        val etchash: UnMineableMinerHashrateInfo?,
        val ethash: UnMineableMinerHashrateInfo?,
        val randomx: UnMineableMinerHashrateInfo?,
        val x16rv2: UnMineableMinerHashrateInfo?
)
