/*
 * Holds a pool account snapshot in which every field is nullable, so each reader must check for
 * null before use; balances, totals and hashrates are plain numbers, while payments, rewards and
 * workers are lists of nested records.
 */
package com.selrotor.miningpoolmonitor.provider.providers.coolpooltop

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Account(
        val blocksFound: Double?,
        val hashrateHours: Long?,
        val hashrateMinets: Long?,
        val lastShare: Double?,
        val paidBalance: Long?,
        val paymentCharts: List<PaymentChart>?,
        val payments: List<Payment>?,
        val paymentsTotal: Double?,
        val pendingBalance: Double?,
        val rewardLastDay: Long?,
        val rewards: List<Reward>?,
        val roundShares: Double?,
        val sumrewards: List<Sumreward>?,
        val unconfirmedBalance: Double?,
        val workers: List<Worker>?,
        val workersChart: List<WorkersChart>?,
        val workersTotal: Double?
)
