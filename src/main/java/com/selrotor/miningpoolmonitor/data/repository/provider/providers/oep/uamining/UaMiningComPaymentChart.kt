/*
 * Holds one payment chart point with nullable amount, timeFormat and x values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

@Keep
data class UaMiningComPaymentChart(
  val amount: Double?,
  val timeFormat: String?,
  val x: Double?
)
