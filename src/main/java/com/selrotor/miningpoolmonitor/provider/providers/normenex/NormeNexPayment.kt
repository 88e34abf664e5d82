/*
 * Records one payout: a numeric balance, its pay time as text, a transaction id and a url.
 */
package com.selrotor.miningpoolmonitor.provider.providers.normenex

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Unlike the miner classes, this uses ProGuard's own Keep annotations, which also keep the class
 * members.
 */
@Keep
@KeepClassMembers
data class NormeNexPayment(
    val balance: Double,
    val pay_time: String,
    val txid: String,
    val url: String
)
