/*
 * Holds an account's balance, current and reported hashrate, a status flag and a nullable list of
 * Worker entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.fenralia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class HellominersAccountTotalResponse(
    val Balance: Double?,
    val CurrentHashrate: Double?,
    val ReportedHashrate: Double?,
    val Status: Boolean?,
    val Workers: List<Worker>?
)
