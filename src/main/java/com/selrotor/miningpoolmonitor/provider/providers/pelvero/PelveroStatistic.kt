/*
 * Holds accepted speed, rejected speed and balance as strings, plus an integer algo identifier.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import androidx.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PelveroStatistic(
  val accepted_speed: String,
  val algo: Int,
  val balance: String,
  val rejected_speed: String
)
