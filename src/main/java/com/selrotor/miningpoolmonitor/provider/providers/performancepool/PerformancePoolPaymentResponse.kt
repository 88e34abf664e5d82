/*
 * One payment record pairing an address, amount and coin with its creation time, confirmation data
 * and two info links, all as strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PerformancePoolPaymentResponse(
    val address: String,
    val addressInfoLink: String,
    val amount: Double,
    val coin: String,
    val created: String,
    val transactionConfirmationData: String,
    val transactionInfoLink: String
)
