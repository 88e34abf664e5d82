/*
 * One payment: a BigInteger amount, period start and end, paidOn and txHash; every field is
 * nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.bitfly

import java.math.BigInteger

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PaymentData(
        val amount: BigInteger?,
        val end: Long?,
        val paidOn: Long?,
        val start: Long?,
        val txHash: String?
)
