/*
 * Wraps one nullable RoundShares value and nothing else.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelSharesMiner(
    val roundShares: RoundShares?
)
