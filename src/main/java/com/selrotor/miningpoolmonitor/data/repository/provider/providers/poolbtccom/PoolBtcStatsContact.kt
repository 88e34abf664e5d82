/*
 * Nullable holder for a contact mail string and a nested phone object.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

@Keep
data class PoolBtcStatsContact(
    val mail: String?,
    val phone: PoolBtcStatsPhone?
)
