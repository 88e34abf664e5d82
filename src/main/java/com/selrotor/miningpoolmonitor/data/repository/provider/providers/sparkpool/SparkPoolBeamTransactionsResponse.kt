/*
 * Pairs a non-null status code with an optional list of transaction records.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sparkpool

data class SparkPoolBeamTransactionsResponse(
    val code: Int,
    val data: List<BeamTransactionData>?
)
