/*
 * Holds confirmed, paid and unconfirmed amounts as Double values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreto

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalretoBalance(
    val confirmed: Double,
    val paid: Double,
    val unconfirmed: Double
)
