/*
 * Pairs a method string with the AlgoResult it carries, and holds no logic of its own.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

data class AlgoResponse(
    val method: String,
    val result: AlgoResult
)
