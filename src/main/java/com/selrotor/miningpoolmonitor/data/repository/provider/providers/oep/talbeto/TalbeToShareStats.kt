/*
 * Groups accepted, invalid and stale share counts with lastShare; every field is nullable, and
 * @Keep stops code shrinking from removing the class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToShareStats(
    val accepted: Double?,
    val invalid: Double?,
    val lastShare: Double?,
    val stale: Double?
)
