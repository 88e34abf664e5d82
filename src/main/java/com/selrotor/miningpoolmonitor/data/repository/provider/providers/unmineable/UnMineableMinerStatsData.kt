/*
 * Holds one miner's stats from unMineable, nesting coin, hashrate, payment and worker objects.
 * Every field is nullable, so readers must handle absent values. Balances are mixed: several are
 * strings, while pending_payable_balance, total_24h and total_paid are doubles, so callers convert
 * before doing arithmetic.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableMinerStatsData constructor(
    val address_: String?,
    val auto_pay: Boolean?,
    val coin_info: UnMineableMinerCoinInfo?,
    val has_payment_error: Boolean?,
    val hashrate: UnMineableMinerHashrate?,
    val is_exchange: Boolean?,
    val is_new_address: Boolean?,
    val is_valid_address: Boolean?,
    val is_valid_memo: Boolean?,
    val last_payment_date: String?,
    val last_payment_date_utc: Double?,
    val not_activated: Boolean?,
    val payment_info: UnMineableMinerPaymentInfo?,
    val payment_threshold: Double?,
    val pending_balance: String?,
    val pending_mining_balance: String?,
    val pending_payable_balance: Double?,
    val pending_referral_balance: String?,
    val reduced_fee: Boolean?,
    val referral_code: String?,
    val total_24h: Double?,
    val total_paid: Double?,
    val uuid: String?,
    val workers: UnMineableMinerWorkers?
)
