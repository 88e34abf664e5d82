/*
 * Holds one currency's explorer, servers, payout threshold, title and flags; any property may be
 * null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cyvedor

import androidx.annotation.Keep

@Keep
data class CyvedorCryptoCurrency(
    val explorer: CyvedorExplorer?,
    val legacy: Boolean?,
    val name: String?,
    val payoutAt: String?,
    val profitPerPower: Int?,
    val servers: List<CyvedorServer>?,
    val threshold: Double?,
    val title: String?
)
