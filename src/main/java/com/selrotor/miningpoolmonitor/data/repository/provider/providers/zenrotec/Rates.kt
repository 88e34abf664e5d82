/*
 * Holds btc, eth and usd as Strings that callers must parse before any arithmetic.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

data class Rates(
    val btc: String,
    val eth: String,
    val usd: String
)
