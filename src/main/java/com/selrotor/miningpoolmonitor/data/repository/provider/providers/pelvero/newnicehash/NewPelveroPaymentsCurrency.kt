/*
 * Holds a currency's description and enumName as immutable text values.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroPaymentsCurrency(
    val description: String,
    val enumName: String
)
