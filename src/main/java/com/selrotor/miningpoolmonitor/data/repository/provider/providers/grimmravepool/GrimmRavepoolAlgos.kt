/*
 * Wraps a single field, equihash, holding that algorithm's hashrate and worker figures.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolAlgos(
    val equihash: GrimmRavepoolEquihash
)
