/*
 * Bundles the config, network, pool and system sections into one immutable record of a full stats
 * reply.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashNetworkStatsResponse(
  val config: FairHashConfig,
  val network: FairHashNetwork,
  val pool: FairHashPool,
  val system: FairHashSystem
)
