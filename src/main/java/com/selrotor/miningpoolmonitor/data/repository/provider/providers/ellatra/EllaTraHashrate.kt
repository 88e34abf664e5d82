/*
 * Carries a hashrate value with a numeric time and text timestamp, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ellatra

import androidx.annotation.Keep

@Keep
data class EllaTraHashrate(
    val hashrate: Double?,
    val time: Double?,
    val timestamp: String?
)
