/*
 * Carries a worker's connection flag, hash rates, rewards and shares; all fields are nullable,
 * with the three share counts as Strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.litecoinpool

data class LitecoinpoolWorker(
  val connected: Boolean?,
  val hash_rate: Double?,
  val hash_rate_24h: Double?,
  val invalid_shares: String?,
  val last_share_time: Double?,
  val reset_time: Double?,
  val rewards: Double?,
  val rewards_24h: Double?,
  val stale_shares: String?,
  val valid_shares: String?
)
