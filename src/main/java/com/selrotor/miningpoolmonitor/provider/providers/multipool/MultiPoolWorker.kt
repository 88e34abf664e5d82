/*
 * Describes one worker; every field is nullable, so any of them may be absent.
 */
package com.selrotor.miningpoolmonitor.provider.providers.multipool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * last_login is an Int while last_share is a String, so the two are not directly comparable.
 */
@Keep
@KeepClassMembers
data class MultiPoolWorker(
    val active: Boolean?,
    val difficulty: String?,
    val hashrate: List<Map<String, String>>?,
    val last_login: Int?,
    val last_share: String?,
    val vardiff: Boolean?
)
