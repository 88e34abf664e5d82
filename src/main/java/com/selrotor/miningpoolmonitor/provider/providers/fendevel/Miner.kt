/*
 * Wraps one nullable Balances, whose three amounts may also be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Miner(
    val balances: Balances?
)
