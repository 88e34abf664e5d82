/*
 * Holds earnings as nullable Double values, one per property name as written, unlike the
 * string-typed records beside it.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwEarnByHour(
    val one: Double?,
    val seven: Double?,
    val thirty: Double?,
    val today: Double?,
    val twelve: Double?,
    val twentyfour: Double?,
    val yesterday: Double?,
)
