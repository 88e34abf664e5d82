/*
 * Immutable holder for one pool account's settings and state: payout addresses, region, current
 * coin, algorithm and mode, merge-mining setup, contact, alert and unpaid balance, with the nested
 * Alert, Contact, MergeMiningAddresses and MergeMiningCoins values embedded.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

/**
 * The payout limit is a Double but unpaid is a String, so callers must parse unpaid before
 * comparing the two.
 */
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
