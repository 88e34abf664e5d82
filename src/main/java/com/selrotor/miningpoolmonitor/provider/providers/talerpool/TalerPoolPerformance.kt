/*
 * Timestamped snapshot that maps worker keys to their stats; the worker map may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.talerpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class TalerPoolPerformance(val created: String, val workers: HashMap<String, TalerPoolWorker>?)
