/*
 * Describes one worker; hashRate is kept as a string while lastHash is a Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.luckypoolio

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SolroLorIOWorker(
    val hashRate: String,
    val lastHash: Double,
    val minerAgent: String,
    val name: String
)
