/*
 * Wraps the non-null PaymentData list held by AltpoolWorkerStatsResponse.payouts.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.altpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Payouts(
        val payouts: List<PaymentData>
)
