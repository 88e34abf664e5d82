/*
 * Holds valid and invalid share counts, both stored as Double values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class Shares(
    val valid: Double,
    val invalid: Double,
)
