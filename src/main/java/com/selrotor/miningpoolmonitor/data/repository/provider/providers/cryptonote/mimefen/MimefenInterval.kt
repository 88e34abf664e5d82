/*
 * Holds one named series of MimefenIntervalX entries, and every field except name may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.mimefen

data class MimefenInterval(
    val blocks_found: Double?,
    val intervals: List<MimefenIntervalX>?,
    val last_share_time: String?,
    val name: String
)
