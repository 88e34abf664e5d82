/*
 * Groups an account with its list of payouts; either may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolflare

import androidx.annotation.Keep

@Keep
data class PoolflarePayoutData(
    val account: String?,
    val payouts: List<PoolflarePayout>?,
)
