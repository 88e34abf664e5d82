/*
 * Immutable miner record with all-nullable fields; accepted is Double, whereas difficulty,
 * subscribe and rejected are Float.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp

data class YiimpMiner(
    val version: String?,
    val password: String?,
    val ID: String?,
    val algo: String?,
    val difficulty: Float?,
    val subscribe: Float?,
    val accepted: Double?,
    val rejected: Float?
)
