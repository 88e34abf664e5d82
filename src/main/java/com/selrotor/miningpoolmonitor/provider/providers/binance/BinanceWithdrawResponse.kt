/*
 * Holds one withdrawal record; all ten fields are nullable, with status and transferType typed as
 * Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.binance

import androidx.annotation.Keep

@Keep
data class BinanceWithdrawResponse(
        val address: String?,
        val amount: String?,
        val applyTime: String?,
        val coin: String?,
        val id: String?,
        val network: String?,
        val status: Double?,
        val transferType: Double?,
        val txId: String?,
        val withdrawOrderId: String?
)
