/*
 * Holds variable-difficulty settings as an immutable value; maxDiff is typed Any, while every
 * other field is a Double.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.performancepool

data class VarDiff(
	val maxDelta: Double,
	val maxDiff: Any,
	val minDiff: Double,
	val retargetTime: Double,
	val targetTime: Double,
	val variancePercent: Double
)
