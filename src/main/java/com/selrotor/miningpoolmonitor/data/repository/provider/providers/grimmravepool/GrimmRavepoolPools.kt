/*
 * Wraps a single GrimmRavepoolGrimm value under the property grimm.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool

data class GrimmRavepoolPools(
    val grimm: GrimmRavepoolGrimm
)
