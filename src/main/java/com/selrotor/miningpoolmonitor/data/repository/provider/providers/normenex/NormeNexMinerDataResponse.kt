/*
 * Wraps a numeric code, a message and an optional NormeNexMinerData payload, and only message is
 * non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex

import androidx.annotation.Keep

@Keep
data class NormeNexMinerDataResponse(
    val code: Double?,
    val data: NormeNexMinerData?,
    val message: String
)
