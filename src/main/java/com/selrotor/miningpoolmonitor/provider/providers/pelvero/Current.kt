/*
 * Describes one entry with a profitability value, a name, a suffix and an integer algo.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pelvero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
internal data class Current(
  val profitability: Double,
  val name: String,
  val suffix: String,
  val algo: Int
)
