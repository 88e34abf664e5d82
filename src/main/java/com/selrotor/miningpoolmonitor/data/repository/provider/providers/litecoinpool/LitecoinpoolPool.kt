/*
 * Holds pool-wide figures as nullable Doubles, except total_work, a nullable String that must be
 * parsed before any arithmetic.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.litecoinpool

data class LitecoinpoolPool(
    val active_users: Double?,
    val active_workers: Double?,
    val hash_rate: Double?,
    val pps_rate: Double?,
    val pps_ratio: Double?,
    val total_work: String?
)
