/*
 * Groups an address with its statistics and payments; payments may be null, but statistics may
 * not.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import androidx.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PelveroStatsResult(
  val addr: String,
  val payments: List<PelveroPayment>?,
  val stats: List<PelveroStatistic>
)
