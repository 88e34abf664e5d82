/*
 * Wraps a BalanceData value that may be null under a data field.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GetUserBalance(val data: BalanceData?)
