/*
 * Pairs a list of Data entries with one Meta value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZenrotecTransactionsResponse(
	val data: List<Data>,
	val meta: Meta
)
