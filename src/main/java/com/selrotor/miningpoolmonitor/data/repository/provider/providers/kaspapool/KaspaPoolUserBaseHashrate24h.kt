/*
 * Holds a hashrate and its unit; the response reuses this for both 24h and 3h.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserBaseHashrate24h(
    val hashrate: Double?,
    val hashrate_unit: String?
)
