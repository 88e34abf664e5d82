/*
 * Describes one worker's statistics: hashRate, invalidRate and lastSeen are doubles, while
 * sharetotal, invalidProp and the aux_ and par_ earnings figures stay strings and need parsing
 * before any arithmetic.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline

data class DornetecOnlineWorker(
    val aux_actual: String,
    val aux_earnings: String,
    val aux_estimate: String,
    val aux_estimateday: String,
    val hashRate: Double,
    val id: String,
    val invalidProp: String,
    val invalidRate: Double,
    val lastSeen: Double,
    val name: String,
    val par_actual: String,
    val par_earnings: String,
    val par_estimate: String,
    val par_estimateday: String,
    val sharetotal: String
)
