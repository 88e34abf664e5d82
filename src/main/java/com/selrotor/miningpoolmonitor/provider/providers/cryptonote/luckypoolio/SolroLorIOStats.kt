/*
 * Groups account totals as raw strings, so balance, hashrate and threshold need parsing before any
 * arithmetic.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.luckypoolio

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SolroLorIOStats(
    val balance: String,
    val hashes: String,
    val hashrate: String,
    val lastShare: String,
    val paid: String,
    val threshold: String
)
