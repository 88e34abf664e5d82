/*
 * Holds one payout record whose fields, unlike the stats and worker types, are all non-nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero

data class MoneroPoolPaymentResponse(
    val amount: Double,
    val mixin: Int,
    val pt: String,
    val ts: Int,
    val txnHash: String
)
