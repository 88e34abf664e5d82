/*
 * Records one payment's amount, timestamp and tx string, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep

data class OepPayment(
	val amount: Double?,
	val timestamp: Long?,
	val tx: String?
)
