/*
 * Holds three Double earnings amounts keyed as BASE, BTC and USD.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Earnings(
        val BASE: Double,
        val BTC: Double,
        val USD: Double
)
