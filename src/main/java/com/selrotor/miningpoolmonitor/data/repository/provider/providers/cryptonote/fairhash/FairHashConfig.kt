/*
 * Immutable pool configuration: numeric settings stored as Long, coin name, symbol and version as
 * String, and the pool's ports as FairHashPort entries; FairHashNetworkStatsResponse holds exactly
 * one.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairHashConfig(
    val coin: String,
    val coinDifficultyTarget: Long,
    val coinUnits: Long,
    val denominationUnit: Long,
    val depth: Long,
    val fee: Long,
    val hashrateWindow: Long,
    val minExchangeLevel: Long,
    val minPaymentThreshold: Long,
    val ports: List<FairHashPort>,
    val symbol: String,
    val version: String,
)
