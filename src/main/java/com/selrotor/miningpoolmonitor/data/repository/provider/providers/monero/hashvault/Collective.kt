/*
 * Pairs a string-keyed map of Long values with a nullable Double total.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.hashvault

data class Collective(
    val detail: HashMap<String, Long>?,
    val total: Double?
)
