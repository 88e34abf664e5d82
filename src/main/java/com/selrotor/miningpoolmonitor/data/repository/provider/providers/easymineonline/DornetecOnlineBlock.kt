/*
 * Immutable value holding coin, hash and reward as strings and height and ts as doubles.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline

data class DornetecOnlineBlock(
    val coin: String,
    val hash: String,
    val height: Double,
    val reward: String,
    val ts: Double
)
