/*
 * Holds a miner's coin details; every field is nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerCoinInfo(
        val explorer: String?,
        val local_wallet: Double?,
        val precision: Double?,
        val regex_memo: Any?,
        val symbol: String?
)
