/*
 * Groups per-currency records keyed by string with one multiport record and an optional worker
 * list.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.multipool

/**
 * A null workers value differs from an empty list; each element maps strings to workers.
 */
data class MultiPoolUserDashboardResponse(
    val currency: HashMap<String,MultiPoolCurrency>,
    val multiport: MultiPoolMultiport,
    val workers: List<HashMap<String, MultiPoolWorker>>?
)
