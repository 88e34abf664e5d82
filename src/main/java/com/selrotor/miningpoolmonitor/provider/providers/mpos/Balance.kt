/*
 * Holds a confirmed and an unconfirmed balance amount, both non-null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Balance(val confirmed: Double, val unconfirmed: Double)
