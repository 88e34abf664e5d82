/*
 * Holds one worker's hashrate, share counts and percentages and offline flag, every field
 * nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

@Keep
data class UaMiningComWorker(
  val difficulty: Double?,
  val hostname: String?,
  val hr: Double?,
  val hr2: Double?,
  val i_per: Double?,
  val invalid: Double?,
  val lastBeat: Double?,
  val offline: Boolean?,
  val s_per: Double?,
  val stale: Double?,
  val v_per: Double?,
  val valid: Double?,
  val w_stat: Double?,
  val w_stat_s: Double?
)
