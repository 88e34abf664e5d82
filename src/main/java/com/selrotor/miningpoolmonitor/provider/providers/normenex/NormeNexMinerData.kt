/*
 * Groups account totals, one miner summary, the coin and group summaries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.normenex

import androidx.annotation.Keep

@Keep
data class NormeNexMinerData(
    val account: NormeNexMinerAccount?,
    val miner: NormeNexMiner?,
    val coin: String?,
    val group: List<NormeNexMiner>?
)
