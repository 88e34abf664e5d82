/*
 * Groups the market, network, pool, user and worker sections of one response; any section may be
 * null, and workers are keyed by string.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.litecoinpool

data class LitecoinpoolDataResponse(
    val market: LitecoinpoolMarket?,
    val network: LitecoinpoolNetwork?,
    val pool: LitecoinpoolPool?,
    val user: LitecoinpoolUser?,
    val workers: Map<String, LitecoinpoolWorker>?
)
