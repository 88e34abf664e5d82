/*
 * Groups account totals, device counts, a hash time series, workers and an optional withdrawal
 * list into one value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mivitix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its member names, so the fields stay as declared at run time.
 */
@Keep
@KeepClassMembers
data class MivitixData(
    val allDevice24hAccepts: Long,
    val allDeviceCurrentAccepts: Double,
    val balance: Double,
    val earnCount: Long,
    val hashAndTimestamp: List<MivitixHashAndTimestamp>,
    val onlineDevice: Double,
    val totalDevice: Double,
    val withdrawHistory: List<MivitixWithdrawHistory>?,
    val workers: List<MivitixWorker>
)
