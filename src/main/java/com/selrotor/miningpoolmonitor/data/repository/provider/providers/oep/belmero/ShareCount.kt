/*
 * Holds share counts as immutable values; only the valid count can be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class ShareCount(
    val invalid: Long,
    val stale: Long,
    val valid: Long?
)
