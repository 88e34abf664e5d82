/*
 * Holds one wallet transaction; address, timestamp and blockhash have no defaults and must always
 * be passed in.
 */
package com.selrotor.miningpoolmonitor.data.entity

import java.util.Random

/**
 * Unless an id is passed in, each instance gets a new random Long, so equal transactions built
 * twice differ by id.
 */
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
