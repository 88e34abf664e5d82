/*
 * Groups one account's hashrate figures, share, invalid and stale totals, worker counts, payments
 * and shifts into a single value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool

import java.util.HashMap

/**
 * Every field is nullable, so callers must handle null for each; workers maps each String key to a
 * CruxpoolWorker.
 */
data class CruxpoolAccountResponse(
    val currentHashrate: Double?,
    val disconnect: Double?,
    val hashrate: Double?,
    val pageSize: Double?,
    val payments: List<CruxpoolPayment>?,
    val paymentsTotal: Double?,
    val realTimeHashrate: Double?,
    val reportedHashrate: Double?,
    val roundShares: Double?,
    val shifts: List<CruxpoolShift>?,
    val shiftsToday: List<CruxpoolShiftsToday>?,
    val stats: CruxpoolStats?,
    val totalInvalid: Double?,
    val totalStale: Double?,
    val workers: HashMap<String, CruxpoolWorker>?,
    val workersOffline: Double?,
    val workersOnline: Double?,
    val workersTotal: Double?
)
