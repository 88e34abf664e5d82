/*
 * Pairs a current hashrate number with its unit text, both nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserWorkerCurrentHashrate(
    val hashrate: Double?,
    val hashrate_unit: String?
)
