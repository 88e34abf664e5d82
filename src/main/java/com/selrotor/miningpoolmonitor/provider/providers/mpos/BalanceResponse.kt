/*
 * Wraps a GetUserBalance value under a getuserbalance field, which may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BalanceResponse(val getuserbalance: GetUserBalance?)
