/*
 * Pairs a status string with pool figures nested inside PoolStateData.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PoolStatResponse(val status: String, val data: PoolStateData)
