/*
 * Holds an account's settings as a monitor flag and a wallet string, with ProGuard annotations
 * keeping its members from removal or renaming.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grinmint

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@KeepClassMembers
@Keep
data class GrinMintSettings(
        val monitor: Boolean,
        val wallet: String
)
