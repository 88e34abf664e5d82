/*
 * Wraps a result flag with a non-null list of per-coin balance entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.comining

data class CominingBalanceResponse(
        val data: List<CominingBalanceData>,
        val result: Boolean
)
