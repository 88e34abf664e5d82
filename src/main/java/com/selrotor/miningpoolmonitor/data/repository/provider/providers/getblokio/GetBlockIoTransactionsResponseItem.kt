/*
 * Plain data holder for one transaction entry whose fields are all nullable. Amount, block and
 * gEpoch are Double, while tokens is a String.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.getblokio

import androidx.annotation.Keep

@Keep
data class GetBlockIoTransactionsResponseItem (
    val address: String?,
    val amount: Double?,
    val block: Double?,
    val coin: String?,
    val created: String?,
    val gEpoch: Double?,
    val poolTag: String?,
    val tokens: String?,
    val txId: String?
)
