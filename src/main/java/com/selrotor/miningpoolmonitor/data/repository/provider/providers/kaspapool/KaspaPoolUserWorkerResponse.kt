/*
 * Describes one worker by name, last share time and three hashrate readings, with the 3h reading
 * reusing the 24h type.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserWorkerResponse(
    val current_hashrate: KaspaPoolUserWorkerCurrentHashrate?,
    val hashrate24h: KaspaPoolUserWorkerHashrate24h?,
    val hashrate3h: KaspaPoolUserWorkerHashrate24h?,
    val last_share_time: Double?,
    val name: String?
)
