/*
 * Holds one GetPoolStatus value under getpoolstatus, typed as non-null.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.mpos

data class NetworkInfoResponse(
    val getpoolstatus: GetPoolStatus
)
