/*
 * Pairs network figures with pool figures in one nested response object.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaNetworkResponse(
    val network: ObteNiaNetwork,
    val pool: ObteNiaPool
)
