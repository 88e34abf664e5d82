/*
 * Counts a round's invalid and valid shares as nullable Double values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class RoundShares(
    val invalid: Double?,
    val valid: Double?
)
