/*
 * Holds one 24-hour sample: a nullable hr value and t string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerConMinerStats24h(
    val hr: Double?,
    val t: String?,
)
