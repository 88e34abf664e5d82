/*
 * Holds one coin's balance figures and address; every field is nullable, so callers must handle
 * absent values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdBalance(
    val address: String?,
    val balance: Double?,
    val min_payout: Double?,
    val total_paid: Double?
)
