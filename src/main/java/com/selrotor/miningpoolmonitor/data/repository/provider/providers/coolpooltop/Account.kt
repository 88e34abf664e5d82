/*
 * Groups account balances, hashrate, payment, reward and worker data into one immutable value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

/**
 * Every property is nullable, so each read needs a null check or default.
 */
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
