/*
 * Holds nullable share counts and the lastShare value; @Keep keeps the class through code
 * shrinking.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class Shares(
    val accepted: Double?,
    val invalid: Double?,
    val lastShare: Double?,
    val stale: Double?
)
