/*
 * Holds one named reward sum with interval bounds, offset, reward and variance; every field is
 * nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.k1pool

import androidx.annotation.Keep

@Keep
data class K1poolMinerBlocksSumReward(
    val invervalfrom: Double?,
    val invervalto: Double?,
    val name: String?,
    val offset: Double?,
    val reward: Double?,
    val variance: Double?
)
