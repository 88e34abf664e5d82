/*
 * Holds only a nullable list of unMineable worker entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableWorkersAlgorythm(
    val workers: List<UnMineableWorkersWorker>?
)
