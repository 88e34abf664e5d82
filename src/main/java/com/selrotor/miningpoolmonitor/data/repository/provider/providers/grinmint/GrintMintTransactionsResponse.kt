/*
 * A nullable Payout list beside a status Boolean, the only non-nullable field here.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint

data class GrintMintTransactionsResponse(
    val payouts: List<Payout>?,
    val status: Boolean
)
