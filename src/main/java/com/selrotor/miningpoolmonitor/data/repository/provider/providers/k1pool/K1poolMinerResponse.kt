/*
 * Pairs a nullable miner with a nullable pool in one response.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.k1pool

import androidx.annotation.Keep

@Keep
data class K1poolMinerResponse(
    val miner: K1poolMiner?,
    val pool: K1poolPool?
)
