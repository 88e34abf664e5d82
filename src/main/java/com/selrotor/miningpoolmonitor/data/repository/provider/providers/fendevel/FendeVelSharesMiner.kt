/*
 * Wraps one nullable RoundShares value, so callers must null-check it before use.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelSharesMiner(
    val roundShares: RoundShares?
)
