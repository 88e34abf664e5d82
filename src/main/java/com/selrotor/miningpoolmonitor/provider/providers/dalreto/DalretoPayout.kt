/*
 * Immutable payout entry holding an amount for an address, with its hash, block references, head
 * height and status.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreto

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalretoPayout(
    val _created: String,
    val _id: String,
    val _updated: String,
    val address: String,
    val blockRef: String,
    val blocks: List<String>,
    val hash: String,
    val headHeight: Int,
    val status: String,
    val value: Double
)
