/*
 * Chart section of the reply: optional named interval series plus a payments list of untyped
 * entries.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.mimefen

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class MimefenCharts(val interval: List<MimefenInterval>?,
                             val payments:List<Any>)
