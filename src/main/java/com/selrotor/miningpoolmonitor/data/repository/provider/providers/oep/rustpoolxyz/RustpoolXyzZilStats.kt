/*
 * Statistics nested in the account response, including payments, workers and a stats object.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz

import androidx.annotation.Keep

@Keep
data class RustpoolXyzZilStats(
        val LastEpoch: Double?,
        val allInvalid: Double?,
        val allStale: Double?,
        val allValid: Double?,
        val lastWork: Double?,
        val payments: List<RustpoolXyzPayment>?,
        val paymentsTotal: Double?,
        val powDoublevSendSec: Double?,
        val roundShare: Double?,
        val roundShareTotal: Double?,
        val stats: RustpoolXyzStats?,
        val workers: List<RustpoolXyzWorker>?
)
