/*
 * Holds one debit entry, including its transaction id, with all fields as nullable strings.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwDebit(
    val `0`: String?,
    val `1`: String?,
    val `2`: String?,
    val `3`: String?,
    val amount: String?,
    val height: String?,
    val timestamp: String?,
    val txid: String?,
)
