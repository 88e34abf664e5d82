/*
 * Holds a separate nullable Worker list for each coin field, so callers must handle null per coin.
 */
package com.selrotor.miningpoolmonitor.provider.providers.zenrotec

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class ZenrotecWorkersResponse(
	val eth: List<Worker>?,
	val dbix: List<Worker>?,
	val etc: List<Worker>?,
	val exp: List<Worker>?,
	val music: List<Worker>?
)
