/*
 * Holds the latest network block's difficulty, hash, height, reward and timestamp as one immutable
 * record.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashNetwork(
  val difficulty: Long,
  val hash: String,
  val height: Long,
  val reward: Long,
  val timestamp: Long
)
