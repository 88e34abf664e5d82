/*
 * Describes one named entry with its hashrate, offline flag and share figures, each of which may
 * be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToX(
    val hashrate: TalbeToHashrateX?,
    val isOffline: Boolean?,
    val name: String?,
    val shares: TalbeToShares?
)
