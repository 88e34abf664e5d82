/*
 * Holds the pool's configuration values as one immutable record, with its mining ports kept as a
 * list of FairHashPort.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its property names unchanged.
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
