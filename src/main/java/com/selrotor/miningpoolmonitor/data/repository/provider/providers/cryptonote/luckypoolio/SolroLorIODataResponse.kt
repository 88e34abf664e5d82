/*
 * Groups one pool response: payment history, raw payment and reward strings, stats and workers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.luckypoolio

data class SolroLorIODataResponse(
    val paymentStats: List<SolroLorIOPaymentStat>,
    val payments: List<String>,
    val rewards: List<String>,
    val stats: SolroLorIOStats,
    val workers: List<SolroLorIOWorker>?
)
