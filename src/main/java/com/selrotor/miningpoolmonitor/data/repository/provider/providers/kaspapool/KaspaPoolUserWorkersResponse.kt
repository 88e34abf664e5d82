/*
 * Wraps a nullable list of worker entries with a nullable error value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserWorkersResponse(
    val error: Any?,
    val workers: List<KaspaPoolUserWorkerResponse>?
)
