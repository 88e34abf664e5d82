/*
 * Wraps one nullable FendeVelMiner; a null value leaves no worker data to read.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel

data class FendeVelWorkersResponse(
    val miner: FendeVelMiner?
)
