/*
 * Per-worker stats: worker name, 24-hour average hashrate as a string, and valid, invalid and
 * stale counts.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kryptex

import androidx.annotation.Keep

@Keep
data class KryptexWorkerResponse(
    val avg_hashrate_24h: String?,
    val invalid: Int?,
    val stale: Int?,
    val valid: Long?,
    val worker: String?
)
