/*
 * Describes one worker by name and offline flag with its HashrateXX and Shares values; every field
 * may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToWorker(
    val hashrate: HashrateXX?,
    val isOffline: Boolean?,
    val name: String?,
    val shares: Shares?
)
