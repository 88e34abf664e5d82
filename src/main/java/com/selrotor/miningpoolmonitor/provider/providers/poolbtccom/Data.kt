/*
 * Immutable record of one pool account's state: payout addresses, active coin, algorithm and mode,
 * supported and merge-mining coins, region, payout limit, unpaid balance and user identity.
 */
package com.selrotor.miningpoolmonitor.provider.providers.poolbtccom

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its member names, so the snake_case properties survive shrinking;
 * unpaid is text while pay_amount_limit is a Double, so comparing them needs parsing.
 */
@Keep
@KeepClassMembers
data class Data(
    val address: String,
    val address_updated_at: String,
    val alert: Alert,
    val coin_type: String,
    val contact: Contact,
    val current_algorithm: String,
    val current_coin: String,
    val current_mode: String,
    val current_mode_text: String,
    val current_puid: Int,
    val current_support_coins: List<String>,
    val merge_mining_addresses: MergeMiningAddresses,
    val merge_mining_coins: MergeMiningCoins,
    val nmc_address: String,
    val pay_amount_limit: Double,
    val rebates_address: String,
    val region: String,
    val region_id: Int,
    val region_name: String,
    val rsk_address: String,
    val unpaid: String,
    val user_id: Int,
    val user_name: String
)
