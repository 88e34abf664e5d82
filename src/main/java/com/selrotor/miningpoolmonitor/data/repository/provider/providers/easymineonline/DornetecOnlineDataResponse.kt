/*
 * Holds one account snapshot: an address, two parallel groups of balance, earnings, estimate,
 * pending and payout fields prefixed aux_ and par_, and hash rate, share and invalid-rate figures,
 * with history, block and worker lists. Most amounts are kept as String, while the estimate,
 * lastPayout and rate fields are Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline

/**
 * Every property is non-nullable with no default, so each must be supplied at construction. The
 * generated equals also compares the three lists element by element.
 */
data class DornetecOnlineDataResponse(
    val address: String,
    val ahistory: List<DornetecOnlineAhistory>,
    val aux_actual: String,
    val blocks: List<DornetecOnlineBlock>,
    val aux_balance: String,
    val aux_donations: String,
    val aux_earnings: String,
    val aux_estimate: Double,
    val aux_estimateday: String,
    val aux_lastPayout: Double,
    val aux_payoutTx: String,
    val aux_payoutaddress: String,
    val aux_payoutbalance: String,
    val aux_pending: String,
    val donation: String,
    val hashRate: Double,
    val invalidProp: String,
    val invalidRate: Double,
    val lastSeen: Double,
    val par_actual: String,
    val par_balance: String,
    val par_donations: String,
    val par_earnings: String,
    val par_estimate: Double,
    val par_estimateday: String,
    val par_lastPayout: Double,
    val par_payoutTx: String,
    val par_payoutaddress: String,
    val par_payoutbalance: String,
    val par_pending: String,
    val poolshares: Double,
    val shareprop: Double,
    val sharetotal: Double,
    val success: Boolean,
    val ts: Double,
    val valid: Boolean,
    val workers: List<DornetecOnlineWorker>
)
