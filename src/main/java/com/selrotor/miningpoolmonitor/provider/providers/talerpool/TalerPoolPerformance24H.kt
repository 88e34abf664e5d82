/*
 * One entry of the 24-hour performance list: a timestamp plus a nullable map of workers.
 */
package com.selrotor.miningpoolmonitor.provider.providers.talerpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class TalerPoolPerformance24H(val created: String, val workers: HashMap<String, TalerPoolWorker>?)
