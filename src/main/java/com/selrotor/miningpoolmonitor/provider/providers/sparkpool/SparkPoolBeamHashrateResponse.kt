/*
 * Wraps a hashrate reply; here code is a nullable Double rather than Int.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SparkPoolBeamHashrateResponse(
    val code: Double?,
    val data: BeamHashrateData?
)
