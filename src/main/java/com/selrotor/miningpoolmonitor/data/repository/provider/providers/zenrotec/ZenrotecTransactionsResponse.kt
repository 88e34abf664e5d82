package com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec

/**
 * Both fields are non-null, unlike the nullable per-coin lists in ZenrotecWorkersResponse.
 */
data class ZenrotecTransactionsResponse(
    val data: List<Data>,
    val meta: Meta
)
