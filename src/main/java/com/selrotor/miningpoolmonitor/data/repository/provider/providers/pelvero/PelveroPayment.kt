/*
 * One payment record within PelveroStatsResult, with every value kept as a String; @Keep stops
 * code shrinking from removing or renaming its fields.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero

import androidx.annotation.Keep

@Keep
data class PelveroPayment(
    val TXID: String,
    val amount: String,
    val fee: String,
    val time: String
)
