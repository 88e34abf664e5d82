/*
 * Groups balance and payment totals, with the unconfirmed balance nested in its own object.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero.hashvault

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Every field is nullable, so readers must handle null.
 */
@Keep
@KeepClassMembers
data class Revenue(
    val confirmedBalance: Double?,
    val dailyPaid: Double?,
    val totalPaid: Long?,
    val totalPaymentsSent: Double?,
    val totalRewardsCredited: Double?,
    val unconfirmedBalance: UnconfirmedBalance?
)
