/*
 * Pairs CNY and USD rates as nullable doubles, kept by @Keep.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorExchangeRates(
    val CNY: Double?,
    val USD: Double?
)
