/*
 * Holds a country and a number as strings, either of which may be null, with no logic of its own.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

@Keep
data class PoolBtcStatsPhone(
    val country: String?,
    val number: String?
)
