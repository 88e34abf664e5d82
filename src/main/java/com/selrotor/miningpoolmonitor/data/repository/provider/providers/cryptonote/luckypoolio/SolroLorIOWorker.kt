/*
 * One worker: hashrate as String, last hash as Double, agent and name.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.luckypoolio

data class SolroLorIOWorker(
    val hashRate: String,
    val lastHash: Double,
    val minerAgent: String,
    val name: String
)
