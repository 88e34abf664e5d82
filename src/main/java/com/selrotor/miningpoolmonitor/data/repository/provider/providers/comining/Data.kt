/*
 * Holds one immutable record of coin, hashrate, share and login values, with equals, hashCode and
 * copy generated.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.comining

/**
 * All fields are non-null, so construction needs every value.
 */
data class Data(
    val coin: String,
    val coinAlgo: String,
    val coinIconUrl: String,
    val description: String,
    val hashrate: Double,
    val loginLast: String,
    val logins24h: Double,
    val mining: String,
    val miningUniq: String,
    val name: String,
    val sharesInvalid1h: Double,
    val sharesValid1h: Double,
    val status: Boolean,
    val uniq: String,
    val updated: String
)
