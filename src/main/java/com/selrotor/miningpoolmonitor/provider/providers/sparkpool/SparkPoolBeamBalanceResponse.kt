/*
 * Wraps a balance reply as a numeric code and a BeamBalanceData payload, both nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SparkPoolBeamBalanceResponse(
    val code: Int?,
    val data: BeamBalanceData?
)
