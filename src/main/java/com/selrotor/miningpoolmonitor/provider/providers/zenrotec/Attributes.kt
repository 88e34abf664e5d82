/*
 * Carries one record's values, with amounts, rates and timestamps kept as strings; Data nests it
 * under its attributes property.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The keep annotations stop the shrinker from renaming or dropping these snake_case members.
 * block_id and shares_count are Any, so readers must check their runtime type.
 */
@Keep
@KeepClassMembers
data class Attributes(
    val block_id: Any,
    val coin_usd_rate: String,
    val commission_rate: String,
    val created_at: String,
    val eth_usd_rate: String,
    val from: String,
    val from_amount: String,
    val id: Int,
    val payout_round_id: Int,
    val pool_commission_rate: String,
    val reason: String,
    val shares_count: Any,
    val status: String,
    val tier_extra: String,
    val tier_name: String,
    val to: String,
    val to_amount: String,
    val tx_hashes: List<String>,
    val updated_at: String,
    val wallet: String
)
