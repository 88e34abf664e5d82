/*
 * Holds nullable confirmed, orphaned and pending block figures as Doubles; @Keep stops shrinkers
 * removing or renaming it.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub

import androidx.annotation.Keep

@Keep
data class MinerPoolOrgNetworkBlocks(
    val confirmed: Double?,
    val orphaned: Double?,
    val pending: Double?,
)
