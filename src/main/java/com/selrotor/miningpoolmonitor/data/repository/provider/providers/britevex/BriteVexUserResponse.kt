/*
 * Holds one BriteVex user result as immutable values: error status, payout and balance figures,
 * hashrates, and Worker entries keyed by string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.britevex

import java.util.HashMap

/**
 * Only error is non-null, and amounts mix String and Double types, so callers must null-check and
 * convert each field themselves.
 */
data class BriteVexUserResponse(
    val error: Boolean,
    val error_code: String?,
    val autopayout_from: String?,
    val earning_24_hours: String?,
    val immature_earning: Double?,
    val last_payment_amount: String?,
    val last_payment_date: String?,
    val last_share_date: String?,
    val payout_daily: Boolean?,
    val payout_request: Boolean?,
    val total_hashrate: Double?,
    val total_hashrate_calculated: Double?,
    val transferring_to_balance: Double?,
    val wallet: String?,
    val wallet_balance: String?,
    val workers: HashMap<String, Worker>?
)
