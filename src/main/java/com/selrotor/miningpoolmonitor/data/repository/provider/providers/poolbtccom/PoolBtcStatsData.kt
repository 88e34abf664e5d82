/*
 * Nullable holder for one account record, grouping payout and merge-mining addresses, the nested
 * alert and contact objects, coin and mode state, region, payout limit and user identity.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

/**
 * Every field may be null; numeric ids such as user_id, region_id and current_puid are typed
 * Double, so integer use needs a conversion, while unpaid is held as a String.
 */
@Keep
data class PoolBtcStatsData(
    val address: String?,
    val address_updated_at: String?,
    val alert: PoolBtcStatsAlert?,
    val coin_type: String?,
    val contact: PoolBtcStatsContact?,
    val current_algorithm: String?,
    val current_coin: String?,
    val current_mode: String?,
    val current_mode_text: String?,
    val current_puid: Double?,
    val current_support_coins: List<String>?,
    val merge_mining_addresses: PoolBtcStatsMergeMiningAddresses?,
    val merge_mining_coins: PoolBtcStatsMergeMiningCoins?,
    val nmc_address: String?,
    val pay_amount_limit: Double?,
    val rebates_address: String?,
    val region: String?,
    val region_id: Double?,
    val region_name: String?,
    val rsk_address: String?,
    val unpaid: String?,
    val user_id: Double?,
    val user_name: String?
)
