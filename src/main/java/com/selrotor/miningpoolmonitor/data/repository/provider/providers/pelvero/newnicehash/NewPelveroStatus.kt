package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

/**
 * Same fields as NewPelveroPaymentsStatus, yet a distinct type. Equality checks both description
 * and enumName.
 */
data class NewPelveroStatus(
    val description: String,
    val enumName: String
)
