/*
 * Keeps earnings per time window; backticks allow property names that begin with digits.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerConMinerEarnings(
    val `14d`: Double?,
    val `1d`: Double?,
    val `30d`: Double?,
    val `7d`: Double?,
    val `90d`: Double?
)
