/*
 * Pairs a nullable double status code with an optional list of worker records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class SparkPoolBeamWorkersResponse(
    val code: Double?,
    val data: List<BeamWorkerData>?
)
