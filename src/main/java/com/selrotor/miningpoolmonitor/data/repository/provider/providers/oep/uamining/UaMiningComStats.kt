/*
 * Holds one account's numeric pool figures, each a nullable Double so an absent value stays null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

@Keep
data class UaMiningComStats(
  val balance: Double?,
  val blocksFound: Double?,
  val immature: Double?,
  val lastBlockFound: Double?,
  val lastShare: Double?,
  val paid: Double?,
  val pending: Double?,
  val roundShares: Double?
)
