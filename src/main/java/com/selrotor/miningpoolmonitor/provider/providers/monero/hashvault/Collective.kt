/*
 * Holds a map from string keys to Long values and an optional total; both may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.monero.hashvault

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

import java.util.HashMap

@Keep
@KeepClassMembers
data class Collective(
    val detail: HashMap<String, Long>?,

    val total: Double?
)
