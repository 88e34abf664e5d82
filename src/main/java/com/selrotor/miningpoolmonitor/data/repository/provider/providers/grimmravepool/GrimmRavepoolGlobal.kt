/*
 * Holds global hashrate and worker count, both as Double values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolGlobal(
    val hashrate: Double,
    val workers: Double
)
