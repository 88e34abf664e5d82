/*
 * Wraps a status code and balance data, either of which may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class SparkPoolBeamBalanceResponse(
    val code: Int?,
    val data: BeamBalanceData?
)
