/*
 * Holds one balance record in which every field except account_id is a String, so amounts and
 * timestamps stay as text and any numeric parsing is left to the caller.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

data class ZenrotecBalanceResponse(
    val account_id: Any,
    val bittrex_btc: String,
    val bittrex_etc: String,
    val bittrex_eth: String,
    val bittrex_exp: String,
    val bittrex_ubq: String,
    val bounty_eth: String,
    val btc: String,
    val created_at: String,
    val cryptopia_btc: String,
    val cryptopia_ella: String,
    val cryptopia_etc: String,
    val cryptopia_eth: String,
    val cryptopia_exp: String,
    val cryptopia_pirl: String,
    val cryptopia_ubq: String,
    val ella: String,
    val etc: String,
    val exchanged_eth: String,
    val exp: String,
    val mined_eth: String,
    val minimal_payout: String,
    val pirl: String,
    val ubq: String,
    val updated_at: String,
    val wallet: String,
    val withdrawn: String
)
