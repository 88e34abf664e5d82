/*
 * Immutable description of one port; port number and difficulty are both Long, with no range
 * check.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashPort(
        val desc: String,
        val difficulty: Long,
        val port: Long,
        val type: String
)
