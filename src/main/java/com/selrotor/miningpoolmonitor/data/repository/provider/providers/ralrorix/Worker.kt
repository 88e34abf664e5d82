/*
 * One worker's hash rates, their unit string, last share as a Long, and a state string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ralrorix

data class Worker(
    val hash_rate_24h: Double,
    val hash_rate_5m: Double,
    val hash_rate_60m: Double,
    val hash_rate_scoring: Double,
    val hash_rate_unit: String,
    val last_share: Long,
    val state: String
)
