/*
 * Holds one miner chart point: two nullable hash doubles, a timeFormat string, a workerOnline
 * string and x.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

@Keep
data class UaMiningComMinerChart(
  val minerHash: Double?,
  val minerLargeHash: Double?,
  val timeFormat: String?,
  val workerOnline: String?,
  val x: Double?
)
