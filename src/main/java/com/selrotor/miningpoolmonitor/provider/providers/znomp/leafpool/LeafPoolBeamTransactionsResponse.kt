/*
 * Carries a result flag, a message, and a list of payment strings that may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.znomp.leafpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class LeafPoolBeamTransactionsResponse(val message: String, val payments: List<String>?, val result: Boolean)
