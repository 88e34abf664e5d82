/*
 * A single payout record with an amount, a creation time string and a transaction hash.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalreren

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DalreRenPayment(
    val amount: Double,
    val created_at: String,
    val tx_hash: String
)
