/*
 * Holds one nullable Double per currency-pair field, such as ltc_usd or btc_usd, so each value
 * must be null-checked before use.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.litecoinpool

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
