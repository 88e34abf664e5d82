/*
 * Splits the unconfirmed balance into collective and solo parts, both of the same type.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero.hashvault

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class UnconfirmedBalance(
    val collective: Collective?,
    val solo: Collective?
)
