/*
 * Wraps a single NetworkInfoData value, which must be non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class GetPoolStatus(
    val data: NetworkInfoData
)
