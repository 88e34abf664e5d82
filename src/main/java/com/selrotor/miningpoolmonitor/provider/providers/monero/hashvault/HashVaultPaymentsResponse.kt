/*
 * Describes one payment by amount, mixin, timestamp and transaction hash, and each of these may be
 * null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero.hashvault

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class HashVaultPaymentsResponse(
    val amount: Double?,
    val mixin: Int?,
    val ts: Long?,
    val txnHash: String?
)
