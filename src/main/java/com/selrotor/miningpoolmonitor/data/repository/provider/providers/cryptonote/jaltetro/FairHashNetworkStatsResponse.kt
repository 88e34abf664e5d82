/*
 * Bundles the config, network, pool and system sections into one immutable response value, each
 * section a separate data class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro

data class FairHashNetworkStatsResponse(
        val config: FairHashConfig,
        val network: FairHashNetwork,
        val pool: FairHashPool,
        val system: FairHashSystem
)
