/*
 * Top-level response pairing the Data payload with a Long updatedAt value.
 */
package com.selrotor.miningpoolmonitor.provider.providers.oep.belmero

import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class BelmeRoDataResponse(
        val data: Data,
        val updatedAt: Long
)
