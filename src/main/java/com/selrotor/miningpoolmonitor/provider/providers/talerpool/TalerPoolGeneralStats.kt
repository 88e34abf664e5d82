/*
 * Groups pending balance and shares, total paid, the last payment with its link, and current plus
 * 24-hour performance snapshots.
 */
package com.selrotor.miningpoolmonitor.provider.providers.talerpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The ProGuard keep annotations stop shrinking from removing or renaming these fields.
 */
@Keep
@KeepClassMembers
data class TalerPoolGeneralStats(val lastPayment: String, val lastPaymentLink: String, val pendingBalance: Double,
                                 val pendingShares: Int, val performance: TalerPoolPerformance,
                                 val performance24H: List<TalerPoolPerformance24H>, val totalPaid: Double)
