/*
 * Pairs a Double hashrate with optional Shares, which may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Personal(val hashrate: Double, val shares: Shares?)
