package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

/**
 * Same description and enum name shape as NewPelveroAlgorithm.
 */
data class NewPelveroDeviceType(
    val description: String,
    val enumName: String
)
