/*
 * Litecoin prices in several currencies and in bitcoin, plus the bitcoin-to-dollar price, with
 * every rate nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.litecoinpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * ProGuard keeps this class and its snake_case member names unchanged.
 */
@Keep
@KeepClassMembers
data class LitecoinpoolMarket(
        val btc_usd: Double?,
        val ltc_aud: Double?,
        val ltc_btc: Double?,
        val ltc_cad: Double?,
        val ltc_cny: Double?,
        val ltc_eur: Double?,
        val ltc_gbp: Double?,
        val ltc_rub: Double?,
        val ltc_usd: Double?,
        val ltc_zar: Double?
)
