/*
 * Holds five CoinStats values, one per field, in one immutable object.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

data class Stats(
    val dbix: CoinStats,
    val etc: CoinStats,
    val eth: CoinStats,
    val exp: CoinStats,
    val music: CoinStats
)
