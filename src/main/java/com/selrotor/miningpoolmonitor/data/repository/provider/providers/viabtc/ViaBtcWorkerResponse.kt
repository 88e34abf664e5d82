/*
 * Pairs a page of workers with a numeric code and a message.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.viabtc

import androidx.annotation.Keep

@Keep
data class ViaBtcWorkerResponse(
    val code: Double?,
    val data: ViaBtcWorkers?,
    val message: String?
)
