/*
 * Collects account totals such as amounts due and paid, hash counts, share counts and transaction
 * count; every field is nullable, so any may be absent.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep @KeepClassMembers
data class MoneroPoolStatsResponse(val amtDue: Double?, val amtPaid: Double?, val expiry: Double?, val hash: Double?, val identifier: String?, val invalidShares: Double?, val lastHash: Double?, val totalHashes: Double?, val txnCount: Double?, val validShares: Double?)
