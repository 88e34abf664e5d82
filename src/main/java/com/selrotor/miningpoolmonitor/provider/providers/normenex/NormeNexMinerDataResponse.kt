/*
 * Holds one miner-data reply: a nullable numeric code, an optional NormeNexMinerData payload and a
 * non-null message.
 */
package com.selrotor.miningpoolmonitor.provider.providers.normenex

import androidx.annotation.Keep

@Keep
data class NormeNexMinerDataResponse(
    val code: Double?,
    val `data`: NormeNexMinerData?,
    val message: String)
