/*
 * Envelope that pairs a code and message with the nullable page of workers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza

import androidx.annotation.Keep

@Keep
data class PrilezaWorkersInfoResponse(
    val code: Double?,
    val data: PrilezaWorkersInfo?,
    val message: String?
)
