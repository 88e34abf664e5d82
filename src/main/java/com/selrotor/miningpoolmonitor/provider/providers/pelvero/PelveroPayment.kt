/*
 * Records one payment with its TXID, amount, fee and time, all held as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import androidx.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PelveroPayment(
  val TXID: String,
  val amount: String,
  val fee: String,
  val time: String
)
