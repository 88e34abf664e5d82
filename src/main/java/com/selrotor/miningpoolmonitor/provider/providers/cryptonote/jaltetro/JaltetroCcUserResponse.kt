package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import java.util.HashMap
import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Only charts, payments and stats are non-null; the other fields may be null.
 */
@Keep
@KeepClassMembers
data class JaltetroCcUserResponse(
	val blocks: List<String>?,
	val candidates: List<String>?,
	val charts: JaltetroCcCharts,
	val payments: List<String>,
	val stats: JaltetroCcStats,
	val workers: HashMap<String, List<String>>?
)
