/*
 * Wraps one nullable FendeVelNetwork, so callers must null-check it before reading any figure.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelNetworkInfoResponse(
    val network: FendeVelNetwork?
)
