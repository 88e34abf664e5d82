/*
 * Holds one coin's balance figures as nullable strings.
 */
package com.selrotor.miningpoolmonitor.provider.providers.dalretix

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The Keep annotations stop ProGuard renaming these members, which reflective parsing looks up by
 * name.
 */
@KeepClassMembers
@Keep
data class DalreTixCoinBalance(
    val balance: String?,
    val immature: String?,
    val mature: String?,
    val queued: String?,
    val total_paid: String?
)
