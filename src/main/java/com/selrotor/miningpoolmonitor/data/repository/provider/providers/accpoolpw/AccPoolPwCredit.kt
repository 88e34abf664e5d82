/*
 * Holds one credit entry, with amount, height and timestamp kept as nullable text that callers
 * must parse.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwCredit(
    val `0`: String?,
    val `1`: String?,
    val `2`: String?,
    val `3`: String?,
    val accounted: String?,
    val amount: String?,
    val height: String?,
    val timestamp: String?,
)
