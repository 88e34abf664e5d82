/*
 * Wraps a balance as a single Long value with no unit given.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pool99miners

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BalanceData(val value: Long)
