/*
 * Holds one worker's average, current and reported hashrate, last share time, coin, wallet and
 * worker name.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Worker(
	val average_hashrate: Int,
	val coin: String,
	val current_hashrate: Int,
	val last_share_timestamp: Int,
	val reported_hashrate: Int,
	val wallet: String,
	val worker: String
)
