/*
 * Holds pool and network statistics. Every field, even counts, hashrates and times, stays an
 * unparsed String.
 */
package com.selrotor.miningpoolmonitor.provider.providers.grimmravepool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * These ProGuard annotations stop the class and its properties from being renamed or stripped.
 */
@Keep
@KeepClassMembers
data class GrimmRavepoolPoolStats(
   val invalidShares: String,
   val networkBlocks: String,
   val networkDiff: String,
   val networkHashrate: String,
   val networkHashrateString: String,
   val poolLastBlock: String,
   val poolLastBlockTime: String,
   val validBlocks: String,
   val validShares: String
)
