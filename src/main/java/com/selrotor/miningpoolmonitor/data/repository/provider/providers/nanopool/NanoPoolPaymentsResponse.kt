/*
 * Wraps a list of payments with a status flag; the list can be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.nanopool

data class NanoPoolPaymentsResponse(
    val data: List<NanoPoolPaymentData>?,
    val status: Boolean
)
