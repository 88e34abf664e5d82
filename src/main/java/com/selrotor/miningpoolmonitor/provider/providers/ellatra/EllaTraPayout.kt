/*
 * Holds one payout record: amount, time, transaction id and username, all kept as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.ellatra

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EllaTraPayout(
    val amount: String,
    val time: String,
    val tx_id:  String,
    val username: String
)
