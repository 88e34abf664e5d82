/*
 * Pairs a non-null status string with the CurrentStats value it carries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class StatsResponse(
    val status: String,
    val data: CurrentStats
)
