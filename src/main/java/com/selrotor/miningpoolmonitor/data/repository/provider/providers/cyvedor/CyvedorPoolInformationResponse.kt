/*
 * Holds lists of crypto and fiat currencies plus per-key stats in a map, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorPoolInformationResponse(

    val cryptoCurrencies: List<CyvedorCryptoCurrency>?,
    val fiatCurrencies: List<String>?,
    val stats: HashMap<String, CyvedorStats>?

)
