/*
 * Three nullable Double amounts, nested in Miner as its balances field.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class Balances(
    val confirmed: Double?,
    val paid: Double?,
    val unconfirmed: Double?
)
