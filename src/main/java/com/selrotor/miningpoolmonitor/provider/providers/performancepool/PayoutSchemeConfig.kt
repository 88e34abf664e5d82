/*
 * Holds the single numeric factor that configures a payout scheme.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class PayoutSchemeConfig(
    val factor: Double
)
