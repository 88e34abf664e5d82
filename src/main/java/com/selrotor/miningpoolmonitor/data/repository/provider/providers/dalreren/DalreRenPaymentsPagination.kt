/*
 * Holds page number, page count and page size as nullable Doubles rather than integers.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

@Keep
data class DalreRenPaymentsPagination(
    val page: Double?,
    val page_count: Double?,
    val per_page: Double?
)
