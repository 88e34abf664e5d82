/*
 * Holds the summary figures as nullable strings, so any missing value stays null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.welririx

data class Stats(
    val balance: String?,
    val hashes: String?,
    val hashrate: String?,
    val lastShare: String?,
    val last_reward: String?
)
