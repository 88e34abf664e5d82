/*
 * Holds one reward sum's interval bounds, offset, name, reward and count, all nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep

data class OepSumreward(
	val inverval: Long?,
	val invervalfrom: Long?,
	val invervalto: Long?,
	val reward: Long?,
	val numreward: Int?,
	val name: String?,
	val offset: Long?
)
