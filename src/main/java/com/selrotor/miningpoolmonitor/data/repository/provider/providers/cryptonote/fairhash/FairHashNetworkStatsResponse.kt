/*
 * Groups the config, network, pool and system sections into one immutable value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.fairhash

data class FairHashNetworkStatsResponse(
    val config: FairHashConfig,
    val network: FairHashNetwork,
    val pool: FairHashPool,
    val system: FairHashSystem,
)
