/*
 * Holds an address and its list of Current entries, nested inside AlgoResponse.result.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

data class AlgoResult(
    val addr: String,
    val current: List<Current>
)
