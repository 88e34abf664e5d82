/*
 * Pairs account stats with a status flag; unlike the payments response, data here is non-nullable.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.nanopool

data class NanopoolStatsResponse(
    val data: NanopoolData,
    val status: Boolean
)
