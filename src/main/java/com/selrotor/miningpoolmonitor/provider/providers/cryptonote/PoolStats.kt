package com.selrotor.miningpoolmonitor.provider.providers.cryptonote

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Holds only lastBlockFound, a second copy of the field on Pool.
 */
@Keep
@KeepClassMembers
data class PoolStats(
	val lastBlockFound: String
)
