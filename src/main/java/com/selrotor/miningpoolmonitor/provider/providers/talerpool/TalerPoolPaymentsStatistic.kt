/*
 * Describes one payment: amount and coin, the address, creation time, transaction confirmation
 * data, and links to the address and transaction info.
 */
package com.selrotor.miningpoolmonitor.provider.providers.talerpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class TalerPoolPaymentsStatistic(val address: String, val addressInfoLink: String, val amount: Double,
                                      val coin: String, val created: String, val transactionConfirmationData: String,
                                      val transactionInfoLink: String)
