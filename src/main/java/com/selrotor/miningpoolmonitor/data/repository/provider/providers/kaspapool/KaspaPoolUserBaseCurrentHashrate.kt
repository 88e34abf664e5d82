/*
 * Holds a nullable hashrate value with its unit as a separate string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserBaseCurrentHashrate(
    val hashrate: Double?,
    val hashrate_unit: String?
)
