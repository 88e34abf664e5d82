package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * All numeric settings are whole Long values; ProGuard keeps every property name as written.
 */
@Keep
@KeepClassMembers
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
