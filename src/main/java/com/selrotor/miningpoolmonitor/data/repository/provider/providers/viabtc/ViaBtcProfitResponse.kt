/*
 * Wraps a ViaBtcProfitData page with a numeric code and a message.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.viabtc

import androidx.annotation.Keep

@Keep
data class ViaBtcProfitResponse(
    val code: Double?,
    val `data`: ViaBtcProfitData?,
    val message: String?
)
