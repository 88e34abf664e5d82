/*
 * Groups an address with its payments and stats; payments is nullable, so callers must handle
 * null, but stats is not.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

import androidx.annotation.Keep

@Keep
data class PelveroStatsResult(
    val addr: String,
    val payments: List<PelveroPayment>?,
    val stats: List<PelveroStatistic>
)
