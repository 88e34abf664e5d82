/*
 * Wraps one nullable shares miner record; a null miner leaves no share data to read.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelUserSharesResponse(
    val miner: FendeVelSharesMiner?
)
