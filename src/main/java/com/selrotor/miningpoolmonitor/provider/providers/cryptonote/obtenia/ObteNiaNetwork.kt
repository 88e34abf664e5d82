/*
 * Network figures, with difficulty and reward held as Long but height and timestamp as Int.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaNetwork(
	val difficulty: Long,
	val hash: String,
	val height: Int,
	val reward: Long,
	val timestamp: Int
)
