/*
 * Holds one payment record with nullable amount, timestamp and tx values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

@Keep
data class UaMiningComPayment(
  val amount: Double?,
  val timestamp: Double?,
  val tx: String?
)
