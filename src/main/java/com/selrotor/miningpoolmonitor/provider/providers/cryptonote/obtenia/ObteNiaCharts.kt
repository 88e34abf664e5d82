/*
 * Holds a payments list of untyped elements, kept by @Keep from being removed or renamed by code
 * shrinking.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaCharts(
	val payments: List<Any>
)
