/*
 * Pairs a payment amount with its date, both held as Double numbers.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.luckypoolio

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class SolroLorIOPaymentStat(
    val amount: Double,
    val date: Double
)
