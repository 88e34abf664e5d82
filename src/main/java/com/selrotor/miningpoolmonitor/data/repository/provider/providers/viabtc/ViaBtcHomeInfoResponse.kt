/*
 * Wraps a ViaBtcHomeInfo payload with a numeric code and a message.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.viabtc

import androidx.annotation.Keep

@Keep
data class ViaBtcHomeInfoResponse(
    val code: Double?,
    val `data`: ViaBtcHomeInfo?,
    val message: String?
)
