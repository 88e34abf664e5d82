/*
 * Holds three balance amounts as Doubles: confirmed, paid and unconfirmed.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto

data class DalretoBalance(
    val confirmed: Double,
    val paid: Double,
    val unconfirmed: Double
)
