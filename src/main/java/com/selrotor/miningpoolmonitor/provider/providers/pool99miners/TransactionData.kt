/*
 * Immutable record of one transaction's amount, timestamp and transaction string, with data-class
 * equality and copy support.
 */
package com.selrotor.miningpoolmonitor.provider.providers.pool99miners

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class TransactionData(
    val amount: Long,
    val timestamp: Long,
    val transaction: String
)
