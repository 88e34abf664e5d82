/*
 * Describes one PPLNS earnings entry; every numeric field, including block id and height, is a
 * nullable Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom

import androidx.annotation.Keep

@Keep
data class RavenminerConMinerEarningsPPLNS(
    val amount: Double?,
    val blockid: Double?,
    val confirmations: Double?,
    val height: Double?,
    val status: Double?,
    val time: Double?,
    val type: String?
)
