/*
 * Holds one entry's explorer, server list, threshold and titles, all nullable; @Keep keeps code
 * shrinking from renaming it.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor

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
