/*
 * Holds two price values as nullable strings that need parsing before use.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.accpoolpw

import androidx.annotation.Keep

@Keep
data class AccPoolPwPrices(
    val btc: String?,
    val usd: String?
)
