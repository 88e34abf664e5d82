/*
 * Describes one transaction by its amount, timestamp and tx string, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto

import androidx.annotation.Keep

@Keep
data class TalbeToTransaction(
    val amount: Double?,
    val timestamp: Double?,
    val tx: String?
)
