/*
 * Top-level Litecoinpool reply with market, network, pool and user sections plus a String-keyed
 * map of workers, any of which may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.litecoinpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class LitecoinpoolDataResponse(
        val market: LitecoinpoolMarket?,
        val network: LitecoinpoolNetwork?,
        val pool: LitecoinpoolPool?,
        val user: LitecoinpoolUser?,
        val workers: Map<String, LitecoinpoolWorker>?
)
