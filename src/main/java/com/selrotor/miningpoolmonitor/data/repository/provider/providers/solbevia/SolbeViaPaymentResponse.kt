/*
 * Pairs a method string with payment rows of untyped values that may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.solbevia

data class SolbeViaPaymentResponse(
    val data: List<List<Any>>?,
    val method: String
)
