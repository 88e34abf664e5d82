/*
 * Pairs a result flag with a non-null list of Data entries.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.comining

data class CominingWorkersResponse(
        val data: List<Data>,
        val result: Boolean
)
