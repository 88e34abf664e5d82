/*
 * Holds network figures as nullable Doubles; even block_number is a Double, so integer use needs a
 * conversion.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.litecoinpool

data class LitecoinpoolNetwork(
    val block_number: Double?,
    val difficulty: Double?,
    val hash_rate: Double?,
    val next_difficulty: Double?,
    val retarget_time: Double?,
    val time_per_block: Double?
)
