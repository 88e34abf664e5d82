package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Both lists may be null and hold untyped Any elements.
 */
@Keep
@KeepClassMembers
data class JaltetroCcCharts(
	val hashrate: List<Any>?,
	val payments: List<Any>?
)
