/*
 * Holds a stats reply with nullable balance, paid and unconfirmed amounts, and worker rows of
 * untyped values.
 */
package com.selrotor.miningpoolmonitor.provider.providers.solbevia

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * Both ProGuard annotations keep this class and its members through shrinking;
 * blocksTillNextConfirmation and method are the only non-nullable fields.
 */
@Keep
@KeepClassMembers
data class SolbeViaStatsResponse(
    val balance: Double?,
    val blocksTillNextConfirmation: Any,
    val method: String,
    val paid: Double?,
    val unconfirmed: Double?,
    val workers: List<List<Any>>?
)
