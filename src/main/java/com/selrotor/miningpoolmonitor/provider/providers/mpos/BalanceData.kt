/*
 * Holds confirmed and unconfirmed balance amounts, either of which may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BalanceData(val confirmed: Double?, val unconfirmed: Double?)
