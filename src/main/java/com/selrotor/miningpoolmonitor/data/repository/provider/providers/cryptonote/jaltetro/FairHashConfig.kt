/*
 * Groups one pool's configuration: coin name and symbol, numeric unit, fee and payment settings
 * held as Long, a version string, and a list of FairHashPort entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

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
    val version: String
)
