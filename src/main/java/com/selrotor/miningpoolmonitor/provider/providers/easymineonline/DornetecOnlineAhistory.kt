/*
 * Pairs a String m with a Double ts; the ProGuard keep annotations preserve the class and its
 * member names.
 */
package com.selrotor.miningpoolmonitor.provider.providers.easymineonline

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class DornetecOnlineAhistory(
    val m: String,
    val ts: Double
)
