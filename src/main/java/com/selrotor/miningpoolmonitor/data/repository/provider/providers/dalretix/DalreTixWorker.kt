/*
 * Describes one mining worker, with current and average hashrate as Doubles and its online times
 * as strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix

data class DalreTixWorker(
    val coin: String,
    val first_online: String,
    val hashrate: Double,
    val hashrate_avg: Double,
    val last_online: String,
    val name: String,
    val password: String
)
