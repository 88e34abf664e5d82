/*
 * Pairs nullable invalid and valid share totals as doubles, so either one may be missing.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FendeVelPoolRoundShares(
    val invalid: Double?,
    val valid: Double?
)
