/*
 * Describes one device: _id, _created and _updated sit beside a separate id, and status appears
 * twice, as String device_status and Double online_status, alongside share counts and hashrate.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto

data class DalretoDevice(
    val _created: String,
    val _id: String,
    val _updated: String,
    val address: String,
    val device_status: String,
    val difficulty: Double,
    val hashrate: Double,
    val id: String,
    val invalidShares: Double,
    val lastShare: String,
    val minerVersion: String,
    val name: String,
    val online_status: Double,
    val server: String,
    val validShares: Double
)
