/*
 * Pairs a hashrate number with its unit text, and either may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserWorkerHashrate24h(
    val hashrate: Double?,
    val hashrate_unit: String?
)
