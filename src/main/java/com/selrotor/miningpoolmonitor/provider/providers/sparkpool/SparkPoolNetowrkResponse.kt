/*
 * Holds a SparkPool network reply: a nullable code and a non-null list of NetowrkData entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SparkPoolNetowrkResponse(
    val code: Int?,
    val data: List<NetowrkData>
)
