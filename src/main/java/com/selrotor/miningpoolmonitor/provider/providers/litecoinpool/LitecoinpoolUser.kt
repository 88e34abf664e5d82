/*
 * Carries per-account reward, hash-rate and block figures as one immutable value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.litecoinpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Every property is nullable, so callers must handle any absent figure; total_work alone is a
 * String.
 */
@Keep
@KeepClassMembers
data class LitecoinpoolUser(
        val blocks_found: Double?,
        val expected_24h_rewards: Double?,
        val hash_rate: Double?,
        val paid_rewards: Double?,
        val past_24h_rewards: Double?,
        val total_rewards: Double?,
        val total_work: String?,
        val unpaid_rewards: Double?
)
