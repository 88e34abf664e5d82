/*
 * One named chart series, with blocks found, the last share time and an optional list of
 * per-interval samples.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.mimefen

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers

data class MimefenInterval(val blocks_found:Double?,
                   val intervals:List<MimefenIntervalX>?,
                   val last_share_time:String?,
                   val name:String)
