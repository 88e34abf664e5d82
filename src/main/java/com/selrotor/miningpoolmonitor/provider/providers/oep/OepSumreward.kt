/*
 * Describes a reward total over an interval bounded by invervalfrom and invervalto, with reward,
 * name and offset. Only inverval and numreward may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class OepSumreward(val inverval: Long?,
                        val invervalfrom: Long,
                        val invervalto: Long,
                        val reward: Long,
                        val numreward: Int?,
                        val name: String,
                        val offset: Long)
