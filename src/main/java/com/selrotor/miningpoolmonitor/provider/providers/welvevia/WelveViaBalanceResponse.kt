/*
 * Holds an account summary: balance, immature and paid amounts as doubles, hashrates and worker
 * count as integers, and BlocksFound and LastPaid as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.welvevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class WelveViaBalanceResponse (
    val Balance:Double,
    val BlocksFound:String,
    val HashRate:Int,
    val HashRateAVG:Int,
    val Immature:Double,
    val LastPaid:String,
    val MinPayout:Double,
    val Paid24H:Double,
    val PaidMonth:Double,
    val PaidTotal:Double,
    val PaidWeek:Double,
    val Workers:Int

)
