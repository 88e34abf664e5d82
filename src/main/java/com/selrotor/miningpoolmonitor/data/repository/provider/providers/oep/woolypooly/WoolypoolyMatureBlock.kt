/*
 * Holds one mature block record for the woolypooly provider; every field is nullable, so callers
 * must handle null for each one.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly

import androidx.annotation.Keep

@Keep
data class WoolypoolyMatureBlock(
    val confirmationprogress: Double?,
    val effort: Double?,
    val hash: String?,
    val height: Double?,
    val miner: String?,
    val mode: String?,
    val orphan: Boolean?,
    val reward: Double?,
    val timestamp: Double?,
    val uncle: Boolean?
)
