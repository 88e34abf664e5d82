/*
 * Pairs a status string with one non-null CurrentStats snapshot in data.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class StatsResponse(val status: String, val data: CurrentStats)
