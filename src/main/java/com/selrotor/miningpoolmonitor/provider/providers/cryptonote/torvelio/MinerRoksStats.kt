package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.torvelio

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * {"stats":{"balance":"14118365562098","hashes":"434671774","hashrate":"rig","lastShare":"1509442370","workers":{"62d82edb":{"hashrate":118,"hashes":"37716","lastSeen":"1509442261"}},"roundHashes":434672612,"roundScore":2.4313838909918873e+17,"pendingIncome":"rig"},"payments":["rig"]}
 */
@Keep
@KeepClassMembers
data class MinerRoksStats(
    val balance: String,
    val hashes: String,
    val hashrate: Any,
    val lastShare: String,
    val workers: Map<String,MinerRoksWorker>?,
    val roundHashes: Double,
    val roundScore: Double,
    val pendingIncome: Any
)
