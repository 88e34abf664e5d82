/*
 * Nullable blocks, luck, minerLuck and reward figures for one named entry.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class Sumreward(
    val blocks: Double?,
    val luck: Double?,
    val minerLuck: Double?,
    val name: String?,
    val reward: Long?
)
