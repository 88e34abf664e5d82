/*
 * Holds one worker's figures; every field is nullable, so readers must handle absent values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.multipool

/**
 * Each hashrate entry is a string-to-string map.
 */
data class MultiPoolWorker(
    val active: Boolean?,
    val difficulty: String?,
    val hashrate: List<Map<String, String>>?,
    val last_login: Int?,
    val last_share: String?,
    val vardiff: Boolean?
)
