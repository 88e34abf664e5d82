/*
 * Pairs Network chain state with Pool data in one value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote

data class CryptonoteNetworkResponse(
    val network: Network,
    val pool: Pool
)
