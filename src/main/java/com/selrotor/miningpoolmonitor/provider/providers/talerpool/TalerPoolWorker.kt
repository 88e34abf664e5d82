/*
 * Per-worker figures: hashrate and shares per second, both stored as doubles.
 */
package com.selrotor.miningpoolmonitor.provider.providers.talerpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class TalerPoolWorker(val hashrate: Double, val sharesPerSecond: Double)
