/*
 * Holds one worker's name, algorithm, current hashrate and share figures.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Worker(var name : String,
                  var algo: String? = "",
                  var currentHashrate: Float = 0.toFloat(),
                  var validShares: Long = -1L,
                  var lastShare: Long = -1L)
