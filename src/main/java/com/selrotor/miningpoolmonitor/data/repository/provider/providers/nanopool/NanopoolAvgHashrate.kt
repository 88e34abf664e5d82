/*
 * Holds five averaged hashrate values, named h1, h3, h6, h12 and h24, each stored as a String.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.nanopool

data class NanopoolAvgHashrate(
    val h1: String,
    val h12: String,
    val h24: String,
    val h3: String,
    val h6: String
)
