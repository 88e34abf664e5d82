package com.selrotor.miningpoolmonitor.data.repository.provider.providers.solbevia

/**
 * workers - each worker is an untyped list of values<br></br>
 */
data class SolbeViaStatsResponse(
    val balance: Double?,
    val blocksTillNextConfirmation: Any,
    val method: String,
    val paid: Double?,
    val unconfirmed: Double?,
    val workers: List<List<Any>>?,
)
