/*
 * Holds a non-null list of MposTransactions records under a transactions field; the list may be
 * empty.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MposTransactionsData(
    val transactions: List<MposTransactions>
)
