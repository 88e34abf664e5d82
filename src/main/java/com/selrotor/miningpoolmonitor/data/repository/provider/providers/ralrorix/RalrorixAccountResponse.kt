/*
 * Pairs a username with optional Coin data for btc and zec.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ralrorix

data class RalrorixAccountResponse(
    val btc: Coin?,
    val zec: Coin?,
    val username: String
)
