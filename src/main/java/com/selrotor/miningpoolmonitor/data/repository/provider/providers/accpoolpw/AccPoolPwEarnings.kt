/*
 * Holds account totals such as balance, paid and mined amounts, each a nullable string left for
 * callers to parse.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwEarnings(
    val balance: String?,
    val paid: String?,
    val unconfirmed: String?,
    val mined: String?,
    val mined_blocks: String?,
)
