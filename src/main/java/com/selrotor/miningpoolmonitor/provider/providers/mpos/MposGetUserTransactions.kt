/*
 * Wraps one non-null MposTransactionsData value under a data field.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MposGetUserTransactions(val data: MposTransactionsData)
