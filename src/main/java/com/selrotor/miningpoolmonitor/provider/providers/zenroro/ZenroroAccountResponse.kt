/*
 * Holds an account response as nullable fields, nesting a ZenroroPayment list, one ZenroroStats
 * and a map from String keys to ZenroroWorker; every field may be null, so callers must check
 * each.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenroro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The ProGuard Keep annotations leave this class and its member names intact.
 */
@Keep
@KeepClassMembers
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
