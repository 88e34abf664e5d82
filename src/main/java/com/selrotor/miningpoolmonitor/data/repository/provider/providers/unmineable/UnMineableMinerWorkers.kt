/*
 * Groups a miner's worker info lists under four algorithm names; any of the four lists may be
 * null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerWorkers(
    val etchash: List<UnMineableMinerWorkerInfo>?,
    val ethash: List<UnMineableMinerWorkerInfo>?,
    val randomx: List<UnMineableMinerWorkerInfo>?,
    val x16rv2: List<UnMineableMinerWorkerInfo>?
)
