/*
 * Holds one coin's account figures: rewards and send threshold as strings, hash rates as doubles
 * in the unit named by hash_rate_unit, and worker counts as doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ralrorix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Coin(
        val confirmed_reward: String,
        val dis_workers: Double,
        val estimated_reward: String,
        val hash_rate_24h: Double,
        val hash_rate_5m: Double,
        val hash_rate_60m: Double,
        val hash_rate_scoring: Double,
        val hash_rate_unit: String,
        val low_workers: Double,
        val off_workers: Double,
        val ok_workers: Double,
        val send_threshold: String,
        val unconfirmed_reward: String)
