/*
 * Combines algorithm, global and pool data; time is Double, unlike History's Long.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolNetworkResponse(
    val algos: GrimmRavepoolAlgos,
    val global: GrimmRavepoolGlobal,
    val pools: GrimmRavepoolPools,
    val time: Double
)
