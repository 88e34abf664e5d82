/*
 * Holds a payment status as a description text plus an enum name.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroPaymentsStatus(
    val description: String,
    val enumName: String
)
