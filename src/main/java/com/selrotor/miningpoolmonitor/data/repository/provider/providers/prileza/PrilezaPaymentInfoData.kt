/*
 * One page of Prileza payments with paging fields: current page, page count, totals and a
 * next-page flag.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza

import androidx.annotation.Keep

@Keep
data class PrilezaPaymentInfoData(
    val count: Double?,
    val curr_page: Double?,
    val data: List<PrilezaPayment>?,
    val has_next: Boolean?,
    val total: Double?,
    val total_page: Double?
)
