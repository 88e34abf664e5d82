/*
 * Bundles account, miner, coin and group list, and any part may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex

import androidx.annotation.Keep

@Keep
data class NormeNexMinerData(
    val account: NormeNexMinerAccount?,
    val miner: NormeNexMiner?,
    val coin: String?,
    val group: List<NormeNexMiner>?
)
