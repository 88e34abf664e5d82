/*
 * Holds pool-wide statistics: address and block counts as Int, hash rate as Long, and hash price,
 * hashes and fee as Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.jalnevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class JalneViaPoolResponse(
    val active_addresses: Int,
    val blocks_found: Int,
    val hash_price: Double,
    val hash_rate: Long,
    val hashes: Double,
    val pps_fee: Double
)
