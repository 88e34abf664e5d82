/*
 * Carries a user's reward, block and hash-rate figures; all fields are nullable, with total_work
 * alone a String.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.litecoinpool

data class LitecoinpoolUser(
  val blocks_found: Double?,
  val expected_24h_rewards: Double?,
  val hash_rate: Double?,
  val paid_rewards: Double?,
  val past_24h_rewards: Double?,
  val total_rewards: Double?,
  val total_work: String?,
  val unpaid_rewards: Double?
)
