/*
 * Same five fields and types as Sumreward; Source's sumrewards list holds this type.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.coolpooltop

data class SumrewardX(
    val blocks: Double?,
    val luck: Double?,
    val minerLuck: Double?,
    val name: String?,
    val reward: Long?
)
