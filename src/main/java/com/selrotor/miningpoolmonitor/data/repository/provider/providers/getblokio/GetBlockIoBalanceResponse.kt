/*
 * Holds balance figures, a pool tag and one nested GetBlockIoLastMemberInfo, all nullable; @Keep
 * preserves it through code shrinking.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.getblokio

import androidx.annotation.Keep

@Keep
data class GetBlockIoBalanceResponse(
    val avgDelta: Double?,
    val lastMemberInfo: GetBlockIoLastMemberInfo?,
    val minPay: Double?,
    val owedBalance: Double?,
    val pendingBalance: Double?,
    val poolTag: String?
)
