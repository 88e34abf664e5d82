/*
 * Immutable holder for one network snapshot; the generated equals, hashCode and copy cover all
 * five values together.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashNetwork(
        val difficulty: Long,
        val hash: String,
        val height: Long,
        val reward: Long,
        val timestamp: Long
)
