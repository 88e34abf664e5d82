/*
 * Holds block counts by status, all typed Double rather than integers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolBlocks(
    val confirmed: Double,
    val orphaned: Double,
    val pending: Double
)
