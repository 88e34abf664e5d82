package com.selrotor.miningpoolmonitor.provider.providers.cryptonote.jaltetro

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Every value is a nullable String, so numbers need parsing and a null check.
 */
@Keep
@KeepClassMembers
data class JaltetroCcStats(
	val balance: String?,
	val hashes: String?,
	val hashrate: String?,
	val lastShare: String?,
	val lastpayment: String?,
	val paid: String?
)
