/*
 * Mutable record of one wallet transaction; address, timestamp and blockhash are required,
 * everything else defaulted.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import java.util.Random

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * An omitted id comes from a fresh Random per instance, so ids are not sequential.
 */
@Keep
@KeepClassMembers
data class Transaction(
    var id: Long = Random().nextLong(),
    var address: String,
    var type: String = "",
    var amount: Double = 0.0,
    var timestamp: Long,
    var timeFormatted: String = "",
    var blockhash: String,
    var confirmations: Int = 0
)
