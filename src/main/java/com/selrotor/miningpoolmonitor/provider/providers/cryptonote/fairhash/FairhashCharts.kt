/*
 * Holds two chart series as untyped lists, leaving their element structure unspecified.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.fairhash

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class FairhashCharts(
        val hashrate: List<Any>,
        val totalhashrate: List<Any>
)
