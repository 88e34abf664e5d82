/*
 * Holds the pool's crypto and fiat currency lists and per-key stats in a nullable HashMap.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorPoolInformationResponse(
    val cryptoCurrencies: List<CyvedorCryptoCurrency>?,
    val fiatCurrencies: List<String>?,
    val stats: HashMap<String, CyvedorStats>?
)
