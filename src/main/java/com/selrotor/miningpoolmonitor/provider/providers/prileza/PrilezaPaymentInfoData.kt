/*
 * Holds one page of payouts with paging counters, which are Doubles; has_next tells whether a
 * later page exists.
 */
package com.selrotor.miningpoolmonitor.provider.providers.prileza

import androidx.annotation.Keep

@Keep
internal data class PrilezaPaymentInfoData(
    val count: Double?,
    val curr_page: Double?,
    val data: List<PrilezaPayment>?,
    val has_next: Boolean?,
    val total: Double?,
    val total_page: Double?
)
