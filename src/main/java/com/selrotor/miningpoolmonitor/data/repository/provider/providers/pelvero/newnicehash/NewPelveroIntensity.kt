package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

/**
 * Same description and enum name shape as NewPelveroDeviceType.
 */
data class NewPelveroIntensity(
    val description: String,
    val enumName: String
)
