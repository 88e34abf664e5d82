package com.selrotor.miningpoolmonitor.data.repository.provider.providers.britevex

/**
 * Unlike BriteVexUserResponse, every field here is declared non-null.
 */
data class Worker(
    val alive: Boolean,
    val hashrate: Double,
    val hashrate_below_threshold: Boolean,
    val hashrate_calculated: Double,
    val last_submit: String,
    val second_since_submit: Double,
    val worker: String
)
