/*
 * Holds one parsed pool response; workers is nullable and may be absent, while the payment lists,
 * reward list and stats are required.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.luckypoolio

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SolroLorIODataResponse(
    val paymentStats: List<SolroLorIOPaymentStat>,
    val payments: List<String>,
    val rewards: List<String>,
    val stats: SolroLorIOStats,
    val workers: List<SolroLorIOWorker>?
)
