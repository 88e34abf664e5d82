/*
 * Each field is nullable, so readers must allow the amount, any of the three times or the hash to
 * be absent.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

import java.math.BigInteger

data class PaymentData(
    val amount: BigInteger?,
    val end: Long?,
    val paidOn: Long?,
    val start: Long?,
    val txHash: String?
)
