/*
 * Describes one worker: numeric id, username, password, Double hashrate, and nullable difficulty,
 * algorithm, pool.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class WorkerData(
    val id: Int,
    val username: String,
    val password: String,
    val hashrate: Double,
    val difficulty: Double?,
    val algorithm: String?,
    val pool: String?,
)
