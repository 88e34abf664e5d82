/*
 * Pairs one ObteNiaNetwork with one ObteNiaPool; both are declared non-null, so neither part is
 * optional.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaNetworkResponse(
	val network: ObteNiaNetwork,
	val pool: ObteNiaPool
)
