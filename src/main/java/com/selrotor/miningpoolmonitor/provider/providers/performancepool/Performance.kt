/*
 * Pairs a creation string with a nullable, string-keyed Worker map, which callers must null-check
 * before use.
 */
package com.selrotor.miningpoolmonitor.provider.providers.performancepool

import java.util.HashMap

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Performance(
    val created: String,
    val workers: HashMap<String, Worker>?
)
