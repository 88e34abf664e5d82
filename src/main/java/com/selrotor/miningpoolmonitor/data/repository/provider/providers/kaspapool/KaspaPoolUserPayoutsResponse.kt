/*
 * Models a payouts response whose fields are all nullable, and @Keep shields it from code
 * shrinking.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.kaspapool

import androidx.annotation.Keep

@Keep
data class KaspaPoolUserPayoutsResponse(
    val all: Double?,
    val error: Any?,
    val limit: Double?,
    val offset: Double?,
    val payouts: List<KaspaPoolUserPayout>?
)
