/*
 * Holds one pool block entry, and every property is a nullable string, so an absent value stays
 * null instead of failing.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolBlock(
    val `0`: String?,
    val `1`: String?,
    val `2`: String?,
    val `3`: String?,
    val `4`: String?,
    val amount: String?,
    val blockhash: String?,
    val daaScore: String?,
    val luck: String?,
    val time: String?,
)
