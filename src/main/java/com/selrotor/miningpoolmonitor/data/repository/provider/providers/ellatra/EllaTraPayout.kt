/*
 * Holds one payout record with every field nullable, so a record can be built even when any value
 * is absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ellatra

import androidx.annotation.Keep

/**
 * Amount and time are kept as strings, so any numeric or date conversion has to happen wherever
 * these values are used.
 */
@Keep // Prevent R8 from renaming/removing this class and its fields
data class EllaTraPayout(
    val AutoExchangeRequestID: Double?,
    val LuxorTransactionID: Double?,
    val RawResponse: Any?,
    val address: String?,
    val amount: String?,
    val operation_id: String?,
    val payment_id: String?,
    val status: String?,
    val time: String?,
    val tx_id: String?,
    val username: String?
)
