/*
 * Pairs a BalanceData payload with a Boolean success flag from the same response.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pool99miners

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class NinetyNineBalanceResponse(val data: BalanceData, val success: Boolean)
