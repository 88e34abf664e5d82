/*
 * Holds a nullable list of TalbeToWorker entries alongside offline, online and total counts stored
 * as nullable Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToWorkers(
    val list: List<TalbeToWorker>?,
    val offline: Double?,
    val online: Double?,
    val total: Double?
)
