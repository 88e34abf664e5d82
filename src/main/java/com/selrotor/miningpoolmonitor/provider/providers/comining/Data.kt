/*
 * Holds one coin's mining status as immutable values: text for names and times, Double counts for
 * hashrate, logins and hourly shares, and a Boolean status.
 */
package com.selrotor.miningpoolmonitor.provider.providers.comining

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its members from being removed or renamed.
 */
@Keep
@KeepClassMembers
data class Data(
        val coin: String,
        val coinAlgo: String,
        val coinIconUrl: String,
        val description: String,
        val hashrate: Double,
        val loginLast: String,
        val logins24h: Double,
        val mining: String,
        val miningUniq: String,
        val name: String,
        val sharesInvalid1h: Double,
        val sharesValid1h: Double,
        val status: Boolean,
        val uniq: String,
        val updated: String
)
