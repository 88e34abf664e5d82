/*
 * Wraps a non-null MposGetUserTransactions; ProGuard keep annotations preserve the class and its
 * members.
 */
package com.selrotor.miningpoolmonitor.provider.providers.mpos

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class TransactionsResponse(val getusertransactions: MposGetUserTransactions)
