/*
 * Top-level response that pairs the pool's Data block with an updatedAt Long value.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero

data class BelmeRoDataResponse(
    val data: Data,
    val updatedAt: Long
)
