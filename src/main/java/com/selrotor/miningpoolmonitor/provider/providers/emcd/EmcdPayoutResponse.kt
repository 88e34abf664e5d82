/*
 * Wraps a nullable list of payouts, so a null list differs from an empty one.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdPayoutResponse(
    val payouts: List<EmcdPayout>?
)
