/*
 * Holds pool-wide figures such as prices, hashrate, and miner and payment counts, with blocks and
 * payments kept as lists of raw strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashPool(
  val blocks: List<String>,
  val currentPriceBTC: Double,
  val currentPriceBTCUSD: Double,
  val currentPriceUSD: Double,
  val hashrate: Double,
  val lastBlockFound: String,
  val miners: Long,
  val payments: List<String>,
  val roundHashes: Long,
  val totalBlocks: Long,
  val totalMinersPaid: Long,
  val totalPayments: Long
)
