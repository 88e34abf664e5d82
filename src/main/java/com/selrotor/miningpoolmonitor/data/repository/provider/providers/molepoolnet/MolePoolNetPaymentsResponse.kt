/*
 * Holds one page of payment records with paging counts; every field is nullable, and the counts
 * are typed as Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet

data class MolePoolNetPaymentsResponse(
    val `data`: List<MolePoolNetPaymentData>?,
    val next_page: Any?,
    val page: Double?,
    val per_page: Double?,
    val pre_page: Any?,
    val status: Boolean?,
    val total: Double?,
    val total_pages: Double?
)
