/*
 * Holds one earnings record; most amounts and rates are strings, and every property is nullable,
 * so any absent value simply stays null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

@Keep
data class PoolBtcEarn(
		val address: String?,
		val date: Double?,
		val diff: Long?,
		val earnings: String?,
		val earnings_rate: Double?,
		val more_than_pps96: String?,
		val paid_amount: String?,
		val payment_mode: String?,
		val payment_time: String?,
		val payment_tx: String?,
		val stats: String?,
		val user_fpps_rate: String?
)
