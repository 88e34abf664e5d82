/*
 * Hashrate values kept as text, alongside share and worker counts typed as Double; every field is
 * nullable.
 */
package com.selrotor.miningpoolmonitor.provider.providers.sparkpool

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

/**
 * The Keep annotations stop ProGuard from renaming these members.
 */
@Keep
@KeepClassMembers
data class BeamHashrateData(
    val hashrate: String?,
    val invalidShares24h: Double?,
    val localHashrate: String?,
    val meanHashrate24h: String?,
    val meanLocalHashrate24h: String?,
    val offlineWorkerCount: Double?,
    val onlineWorkerCount: Double?,
    val staleShares24h: Double?,
    val validShares24h: Double?,
)
