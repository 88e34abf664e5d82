/*
 * Holds account stats: blocks found and balance figures, each nullable, plus lastShare as a
 * non-null Long that the constructor always requires.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class OepStatsResponse(val blocksFound: Double?,
                            val balance: Double?,
                            val immature: Double?,
                            val immature_balance: Double?,
                            val lastShare: Long)
