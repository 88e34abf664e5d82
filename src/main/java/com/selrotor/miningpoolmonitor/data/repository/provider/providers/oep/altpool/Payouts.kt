/*
 * Wraps a non-null list of payment records for a miner.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.altpool

data class Payouts(
    val payouts: List<PaymentData>
)
