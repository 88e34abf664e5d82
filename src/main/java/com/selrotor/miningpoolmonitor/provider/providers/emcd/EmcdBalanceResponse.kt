/*
 * Groups one optional balance record per coin with notification values and a username; any coin
 * may be null, and ProGuard keep annotations stop renaming.
 */
package com.selrotor.miningpoolmonitor.provider.providers.emcd

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class EmcdBalanceResponse(
    val bitcoin: EmcdBalance?,
    val litecoin: EmcdBalance?,
    val bitcoin_cash: EmcdBalance?,
    val bitcoin_sv: EmcdBalance?,
    val dash: EmcdBalance?,
    val eth: EmcdBalance?,
    val etc: EmcdBalance?,
    val notifications: EmcdBalanceNotifications?,
    val username: String?
)
