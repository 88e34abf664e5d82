/*
 * Holds a confirmed and an unconfirmed amount, both required and non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class Balance(
    val confirmed: Double,
    val unconfirmed: Double
)
