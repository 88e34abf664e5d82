/*
 * Pairs the non-null username with per-coin Coin figures, where btc and zec may each be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ralrorix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class RalrorixAccountResponse(
        val btc: Coin?,
        val zec: Coin?,
        val username: String
)
