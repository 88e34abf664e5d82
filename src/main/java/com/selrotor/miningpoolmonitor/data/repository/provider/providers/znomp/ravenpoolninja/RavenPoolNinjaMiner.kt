/*
 * Holds one miner entry's share counts, hashrate and luck figures, where luck comes as text and
 * every field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.ravenpoolninja

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming these field names.
 */
@Keep
data class RavenPoolNinjaMiner(
    val currRoundShares: Double?,
    val hashrate: Double?,
    val hashrateString: String?,
    val invalidshares: Double?,
    val lastShare: Long?,
    val luckDays: String?,
    val luckHours: String?,
    val name: String?,
    val shares: Double?
)
