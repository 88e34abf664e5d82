/*
 * Carries a miner's coin details, such as symbol, explorer and precision, with every field
 * nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerCoinInfo(
    val explorer: String?,
    val local_wallet: Double?,
    val precision: Double?,
    val regex_memo: Any?,
    val symbol: String?
)
