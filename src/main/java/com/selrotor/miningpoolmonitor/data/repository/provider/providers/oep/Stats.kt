/*
 * Carries round share counts and the last block found, each possibly null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep

data class Stats(
        val lastBlockFound: Int?,
        val nShares: Int?,
        val roundShares: Double?
)
