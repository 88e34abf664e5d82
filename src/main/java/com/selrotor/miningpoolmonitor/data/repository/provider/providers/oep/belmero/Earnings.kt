/*
 * Holds one earnings amount as a Double in each of BASE, BTC and USD.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class Earnings(
    val BASE: Double,
    val BTC: Double,
    val USD: Double
)
