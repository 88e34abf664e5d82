/*
 * Holds one history entry, with every value, including day, stored as a nullable Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerComDashboardHistory(
    val bitcoins: Double?,
    val blocks: Double?,
    val day: Double?,
    val effort: Double?,
    val hashrate: Double?,
    val ravencoins: Double?
)
