/*
 * Holds one worker's hash figures and running total; every field is nullable, and lts is the only
 * Int.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero

data class MoneroPoolWorkerResponse(
    val hash: Double?,
    val hash2: Double?,
    val identifer: String?,
    val lts: Int?,
    val totalHash: Double?,
)
