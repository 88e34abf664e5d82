/*
 * Plain holder for one worker's figures; it has no logic, and every field is nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.k1pool

import androidx.annotation.Keep

@Keep
data class K1poolMinerWorker(
    val hr: Double?,
    val hr2: Double?,
    val lastBeat: Double?,
    val mineZil: Boolean?,
    val offline: Boolean?,
    val startedAt: Double?
)
