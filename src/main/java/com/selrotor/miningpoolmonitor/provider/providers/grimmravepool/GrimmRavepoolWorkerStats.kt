/*
 * Holds an account's worker statistics: balances and total paid as strings, total hashrate as a
 * Double, the payment history, and workers keyed by String.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class GrimmRavepoolWorkerStats(
   val confirmedBalance: String,
   val history: List<GrimmRavepoolHistory>,
   val result: Boolean,
   val totalHashrate: Double,
   val totalPaid: String,
   val totalSending: String,
   val unconfirmedBalance: String,
   val workers: Map<String, GrimmRavepoolWorker>
)
