/*
 * Immutable income entry holding an amount for an address, recorded at a block hash and height
 * with a status.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreto

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalretoIncome(
    val _created: String,
    val _id: String,
    val _updated: String,
    val address: String,
    val blockHash: String,
    val blockHeight: Int,
    val status: String,
    val value: Double
)
