/*
 * Groups one account's hashrates, payment totals, referral, share and worker counts into a single
 * value. Payment entries live in ZenroroPayment, balances in ZenroroStats, and workers in a map of
 * ZenroroWorker keyed by String.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenroro

import java.util.HashMap

/**
 * Every field is nullable, so each caller must handle a missing value.
 */
data class ZenroroAccountResponse(
    val bech: String?,
    val currentHashrate: Double?,
    val hashrate: Double?,
    val pageSize: Double?,
    val payments: List<ZenroroPayment>?,
    val paymentsDay: Double?,
    val paymentsTotal: Double?,
    val proxyWorkers: Double?,
    val refs: Double?,
    val refsBalance: Double?,
    val reptHashrate: Double?,
    val reptcurrentHashrate: Double?,
    val roundShares: Double?,
    val stats: ZenroroStats?,
    val totalShare24: Double?,
    val wallet: String?,
    val workers: HashMap<String, ZenroroWorker>?,
    val workersOffline: Double?,
    val workersOnline: Double?,
    val workersTotal: Double?
)
