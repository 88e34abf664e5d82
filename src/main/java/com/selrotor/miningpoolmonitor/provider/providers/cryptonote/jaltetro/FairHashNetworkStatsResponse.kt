/*
 * Groups four sections (config, network, pool and system) into one immutable value; none of them
 * may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairHashNetworkStatsResponse(
        val config: FairHashConfig,
        val network: FairHashNetwork,
        val pool: FairHashPool,
        val system: FairHashSystem
)
