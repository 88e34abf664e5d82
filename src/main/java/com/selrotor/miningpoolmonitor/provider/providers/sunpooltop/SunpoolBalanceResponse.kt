/*
 * Wraps one SunpoolBalance with a status string; neither property is nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sunpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SunpoolBalanceResponse(
        val data: SunpoolBalance,
        val status: String
)
