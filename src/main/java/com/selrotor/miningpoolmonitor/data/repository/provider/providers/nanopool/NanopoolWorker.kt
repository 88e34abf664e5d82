/*
 * Describes one worker: its hashrates are Strings, while lastshare, rating and uid are Doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.nanopool

data class NanopoolWorker(
    val h1: String,
    val h12: String,
    val h24: String,
    val h3: String,
    val h6: String,
    val hashrate: String,
    val id: String,
    val lastshare: Double,
    val rating: Double,
    val uid: Double
)
