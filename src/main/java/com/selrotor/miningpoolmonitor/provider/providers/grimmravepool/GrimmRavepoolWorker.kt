/*
 * Describes one worker: current and average hashrate, share count as a Double, an online flag, and
 * the last share as text.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolWorker(
  val hashrate: Double,
  val hashrate_avg: Double,
  val lastShare: String,
  val name: String,
  val online: Boolean,
  val shares: Double
)
