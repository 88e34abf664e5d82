/*
 * Holds one named reward summary with block count, luck and reward figures, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

@Keep
data class UaMiningComSumreward(
  val blocks: Double?,
  val inverval: Double?,
  val name: String?,
  val offset: Double?,
  val personalLuck: Double?,
  val reward: Double?
)
