/*
 * Holds confirmed, paid and unconfirmed amounts as nullable doubles, any of which may be absent.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fendevel

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Balances(
    val confirmed: Double?,
    val paid: Double?,
    val unconfirmed: Double?
)
