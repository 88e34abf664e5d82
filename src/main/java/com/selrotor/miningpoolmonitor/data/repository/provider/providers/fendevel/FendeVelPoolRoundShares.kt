/*
 * Valid and invalid share counts as nullable Doubles, nested in FendeVelPool as roundShares.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelPoolRoundShares(
    val invalid: Double?,
    val valid: Double?
)
