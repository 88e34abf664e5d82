/*
 * Immutable pair of nullable strings, nmc and rsk; @Keep stops minification from removing or
 * renaming the class.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.poolbtccom

import androidx.annotation.Keep

@Keep
data class PoolBtcStatsMergeMiningAddresses(
    val nmc: String?,
    val rsk: String?
)
