/*
 * Holds pool-wide figures, with counts as Int, hash_rate as Long and the other rates as Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.jalnevia

data class JalneViaPoolResponse(
    val active_addresses: Int,
    val blocks_found: Int,
    val hash_price: Double,
    val hash_rate: Long,
    val hashes: Double,
    val pps_fee: Double
)
