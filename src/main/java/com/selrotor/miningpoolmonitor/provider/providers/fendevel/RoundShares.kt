/*
 * Pairs invalid and valid share counts as nullable Doubles, either possibly missing.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class RoundShares(val invalid: Double?, val valid: Double?)
