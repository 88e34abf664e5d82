/*
 * Holds one reward record: block hash and height, immature and uncle flags, percent, luck, share
 * difficulty, reward, timestamp and worker, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.uamining

import androidx.annotation.Keep

@Keep
data class UaMiningComReward(
  val blockhash: String?,
  val blockheight: Double?,
  val immature: Boolean?,
  val percent: Double?,
  val personalLuck: Double?,
  val reward: Double?,
  val shareDiff: Double?,
  val timestamp: Double?,
  val uncle: Boolean?,
  val uncleHeight: Double?,
  val worker: String?
)
