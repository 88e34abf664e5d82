/*
 * Pairs a list of payments with the pagination data that accompanies it.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash

data class NewPelveroPaymentsResponse(
    val list: List<NewPelveroPayment>,
    val pagination: NewPelveroPaymentsPagination
)
