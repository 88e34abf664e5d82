/*
 * Groups an account's hashrates, share and worker counts, payments, shifts and stats into one
 * immutable value, with workers in a string-keyed map.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cruxpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers
import java.util.HashMap

/**
 * Keep annotations stop ProGuard from removing or renaming this class and its members; every
 * property may be null.
 */
@Keep
@KeepClassMembers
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
