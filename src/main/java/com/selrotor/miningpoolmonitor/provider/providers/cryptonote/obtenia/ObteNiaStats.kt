/*
 * Stats in which balance and hashes may be null, while hashrate and lastShare are non-null strings
 * and both round values are Double.
 */
package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.obtenia

import androidx.annotation.Keep

@Keep
data class ObteNiaStats(
	val balance: String?,
	val hashes: String?,
	val hashrate: String,
	val lastShare: String,
	val roundHashes: Double,
	val roundScore: Double
)
