/*
 * Holds one time and hashrate point; both fields may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.ravenpoolninja

import androidx.annotation.Keep

@Keep
data class RavenPoolNinjaHistory(
    val time: Long?,
    val hashrate: Double?
)
