/*
 * Immutable data holder for a coin's algorithm, family, name and type, all non-null strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Coin(
    val algorithm: String,
    val family: String,
    val name: String,
    val type: String
)
