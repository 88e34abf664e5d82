/*
 * Holds one share chart point: stale and valid doubles, timeFormat and workerOnline strings, and
 * x, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

@Keep
data class UaMiningComShareChart(
  val stale: Double?,
  val timeFormat: String?,
  val valid: Double?,
  val workerOnline: String?,
  val x: Double?
)
