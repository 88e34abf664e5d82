/*
 * Pairs a coin and its list of payment items with total amount and fee; every field may be null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreren

import androidx.annotation.Keep

@Keep
data class DalreRenPaymentsData(
    val coin: String?,
    val items: List<DalreRenPaymentsItem>?,
    val total_amount: Double?,
    val total_fee: Double?
)
