/*
 * Holds two nullable Double values, email and telegram, nested inside a balance response.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdBalanceNotifications(
    val email: Double?,
    val telegram: Double?
)
