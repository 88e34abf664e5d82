/*
 * Pairs a nullable status code, typed as a double, with hashrate data.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class SparkPoolBeamHashrateResponse(
    val code: Double?,
    val data: BeamHashrateData?
)
