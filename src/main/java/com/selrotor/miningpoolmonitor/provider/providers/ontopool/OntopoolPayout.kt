package com.selrotor.miningpoolmonitor.provider.providers.ontopool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Model for the payout part of the Ontopool API response
 */
@Keep
@KeepClassMembers
data class OntopoolPayout(
    val amount: Long?,
    val timestamp: String?,
    val tx: String?
)
