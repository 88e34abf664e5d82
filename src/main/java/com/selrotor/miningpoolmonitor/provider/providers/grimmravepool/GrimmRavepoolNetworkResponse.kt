/*
 * Top-level response that ties the algorithm, global and pool sections to a time value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * This time is a Double, while GrimmRavepoolHistory stores its time as a Long.
 */
@Keep
@KeepClassMembers
data class GrimmRavepoolNetworkResponse(
    val algos: GrimmRavepoolAlgos,
    val global: GrimmRavepoolGlobal,
    val pools: GrimmRavepoolPools,
    val time: Double
)
