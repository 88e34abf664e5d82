/*
 * Wraps one nullable Balances, whose three amounts can each be null as well.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class Miner(
    val balances: Balances?
)
