/*
 * Top-level wrapper that pairs a status string with the result, either of which may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwResponse(
    val result: AccPoolPwResult?,
    val status: String?
)
