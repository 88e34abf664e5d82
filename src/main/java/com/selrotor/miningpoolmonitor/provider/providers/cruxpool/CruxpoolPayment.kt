/*
 * One payment's nullable amount, timestamp and tx, as listed in account responses.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cruxpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class CruxpoolPayment(
    val amount: Double?,
    val timestamp: Double?,
    val tx: String?
)
