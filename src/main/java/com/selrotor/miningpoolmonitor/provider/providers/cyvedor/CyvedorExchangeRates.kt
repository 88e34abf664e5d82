/*
 * Holds nullable exchange rates under the property names CNY and USD.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorExchangeRates(
    val CNY: Double?,
    val USD: Double?
)
