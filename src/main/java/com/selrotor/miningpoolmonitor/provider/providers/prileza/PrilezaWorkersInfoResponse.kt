/*
 * Wraps a worker page with a numeric code and a message, all of them nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.prileza

import androidx.annotation.Keep

@Keep
data class PrilezaWorkersInfoResponse(
    val code: Double?,
    val data: PrilezaWorkersInfo?,
    val message: String?
)
