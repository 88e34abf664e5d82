package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

/**
 * Same fields as NewPelveroPaymentsCurrency, but a distinct type, so one cannot be passed as the
 * other.
 */
data class NewPelveroPaymentsAccountType(
    val description: String,
    val enumName: String
)
