/*
 * Describes one Zenrotec worker entry: its wallet, coin, worker name, hashrates and last-share
 * time, all non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

data class Worker(
    val average_hashrate: Int,
    val coin: String,
    val current_hashrate: Int,
    val last_share_timestamp: Int,
    val reported_hashrate: Int,
    val wallet: String,
    val worker: String
)
