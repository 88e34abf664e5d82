/*
 * Pairs a non-null status string with one non-null NetworkStatus.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly

data class NetworkResponse(
    val status: String,
    val data: NetworkStatus
)
